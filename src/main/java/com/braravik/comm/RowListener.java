package com.braravik.comm;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

/**
 * A row tap: a phone contact opens; an unknown number offers the directory's names for it, and
 * the one picked (or none, when there are no names) goes into a new contact.
 */
public class RowListener {
	private Context context;
	private String idContacto;
	private String[] nombres;
	private String numero;

	public RowListener(Context context, String idContacto) {
		this.context = context;
		this.idContacto = idContacto;
	}

	public void setNombres(String[] nombres) {
		this.nombres = nombres;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public View.OnClickListener crearClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (idContacto != null) {
					context.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, idContacto)));
				} else if (nombres != null && nombres.length > 0) {
					new AlertDialog.Builder(context).setItems(nombres, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int cual) {
							agregarContacto(nombres[cual]);
						}
					}).show();
				} else {
					agregarContacto(null);
				}
			}
		};
	}

	private void agregarContacto(String nombre) {
		Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION, ContactsContract.Contacts.CONTENT_URI);
		intent.putExtra(ContactsContract.Intents.Insert.PHONE, numero);
		if (nombre != null)
			intent.putExtra(ContactsContract.Intents.Insert.NAME, nombre);
		context.startActivity(intent);
	}
}
