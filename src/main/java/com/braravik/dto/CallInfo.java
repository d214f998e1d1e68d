package com.braravik.dto;

import android.content.Context;

import com.braravik.R;

/**
 * One row of the call list: the number as a long and as the phone wrote it, whether it is a
 * contact (1) or not (0), the call log's type, the directory report and the time of the call.
 */
public class CallInfo {
	public int estado_contacto;
	public int tipo_llamada;
	public InformeContacto informeContacto;
	private long numero;
	private String hora;
	private String numeroParaTelefono;
	private String idLlamadaEnTelefono;

	public CallInfo(long numero, int estadoContacto, int tipoLlamada, InformeContacto informe, String hora) {
		this.numero = numero;
		this.estado_contacto = estadoContacto;
		this.tipo_llamada = tipoLlamada;
		this.informeContacto = informe;
		this.hora = hora;
	}

	public long getNumero() {
		return numero;
	}

	public int getEstadoContacto() {
		return estado_contacto;
	}

	public InformeContacto getInformeContacto() {
		return informeContacto;
	}

	public String getHora() {
		return hora;
	}

	public String getNumeroParaTelefono() {
		return numeroParaTelefono;
	}

	public void setNumeroParaTelefono(String numeroParaTelefono) {
		this.numeroParaTelefono = numeroParaTelefono;
	}

	public void setIdLlamadaEnTelefono(String idLlamadaEnTelefono) {
		this.idLlamadaEnTelefono = idLlamadaEnTelefono;
	}

	public String getDescEstadoContacto(Context context) {
		return context.getResources().getString(
				estado_contacto == 1 ? R.string.llamada_conocido : R.string.llamada_desconocido);
	}
}
