// Stand-in for Google Analytics v3's MapBuilder, which no package registry serves: builds an event hit.
package com.google.analytics.tracking.android;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapBuilder {
	private final Map<String, String> hit = new LinkedHashMap<String, String>();

	public static MapBuilder createEvent(String categoria, String accion, String etiqueta, Long valor) {
		MapBuilder builder = new MapBuilder();
		builder.hit.put("categoria", categoria);
		builder.hit.put("accion", accion);
		builder.hit.put("etiqueta", etiqueta);
		builder.hit.put("valor", valor == null ? null : valor.toString());
		return builder;
	}

	public Map<String, String> build() {
		return new LinkedHashMap<String, String>(hit);
	}
}
