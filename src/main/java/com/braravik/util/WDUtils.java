package com.braravik.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.PhoneLookup;

import com.braravik.dto.ContactInfo;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class WDUtils {

	/** The digits of a number as one long, so "+56 9 1234" and "5691234" are the same; 0 when it has none. */
	public static long getNumero(String numero) {
		String digitos = numero == null ? "" : numero.replaceAll("[^0-9]", "");
		return digitos.length() == 0 ? 0 : Long.parseLong(digitos);
	}

	/** The phone's contact for a number; id and name are null when the number is not a contact. */
	public static ContactInfo getContactInfoFromNumber(String numero, Context context) {
		Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(numero));
		Cursor c = context.getContentResolver().query(uri,
				new String[] { PhoneLookup._ID, PhoneLookup.DISPLAY_NAME }, null, null, null);
		try {
			if (c != null && c.moveToFirst())
				return new ContactInfo(c.getString(0), c.getString(1));
			return new ContactInfo(null, null);
		} finally {
			if (c != null)
				c.close();
		}
	}

	public static void enviarAnalytics(Context context, String categoria, String accion, String etiqueta, Long valor) {
		EasyTracker.getInstance(context).send(MapBuilder.createEvent(categoria, accion, etiqueta, valor).build());
	}
}
