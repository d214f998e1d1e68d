package com.braravik.dto;

import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * What is known of a number: the names given to it (comma separated) and how often it was
 * reported as fraud or spam; a null count means no reports.
 */
public class InformeContacto {
	/** The names split on commas, trimmed, without blanks or repeats. */
	public String[] aliasesLimpios;
	private String aliases;
	private Integer denunciasFraude;
	private Integer denunciasSpam;

	public InformeContacto(String aliases, Integer denunciasFraude, Integer denunciasSpam) {
		this.aliases = aliases == null ? "" : aliases;
		this.denunciasFraude = denunciasFraude;
		this.denunciasSpam = denunciasSpam;
		Set<String> nombres = new LinkedHashSet<String>();
		for (String nombre : this.aliases.split(",")) {
			if (nombre.trim().length() > 0)
				nombres.add(nombre.trim());
		}
		aliasesLimpios = nombres.toArray(new String[0]);
	}

	public boolean tienenDenuncias() {
		return cuenta(denunciasFraude) > 0 || cuenta(denunciasSpam) > 0;
	}

	@Override
	public String toString() {
		return tienenDenuncias() ? aliases + " " + denuncias() : aliases;
	}

	public String toStringHTML() {
		String nombres = TextUtils.htmlEncode(aliases);
		return tienenDenuncias() ? nombres + " <font color=\"red\">" + denuncias() + "</font>" : nombres;
	}

	private String denuncias() {
		return "(fraude: " + cuenta(denunciasFraude) + ", spam: " + cuenta(denunciasSpam) + ")";
	}

	private static int cuenta(Integer denuncias) {
		return denuncias == null ? 0 : denuncias;
	}
}
