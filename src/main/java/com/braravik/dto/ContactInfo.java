package com.braravik.dto;

/** A phone contact found for a number: its id and name, both null when there is none. */
public class ContactInfo {
	private String id;
	private String nombre;

	public ContactInfo(String id, String nombre) {
		this.id = id;
		this.nombre = nombre;
	}

	public String getId() {
		return id;
	}

	public String getNombre() {
		return nombre;
	}
}
