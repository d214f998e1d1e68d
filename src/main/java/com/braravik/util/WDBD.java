package com.braravik.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.braravik.dto.InformeContacto;

/** The device's own data: the numbers it reported and a cache of the directory's reports. */
public class WDBD extends SQLiteOpenHelper {
	private static final long UN_DIA = 24L * 60 * 60 * 1000;

	public WDBD(Context context) {
		super(context, "wd.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE denuncias (numero INTEGER PRIMARY KEY)");
		db.execSQL("CREATE TABLE cache (numero INTEGER PRIMARY KEY, aliases TEXT, fraude INTEGER, spam INTEGER, fecha INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int versionAnterior, int versionNueva) {
	}

	public boolean estaDenunciado(long numero) {
		Cursor c = getReadableDatabase().rawQuery("SELECT 1 FROM denuncias WHERE numero = ?",
				new String[] { String.valueOf(numero) });
		try {
			return c.moveToFirst();
		} finally {
			c.close();
		}
	}

	public void denunciarNumero(long numero) {
		ContentValues valores = new ContentValues();
		valores.put("numero", numero);
		getWritableDatabase().insertWithOnConflict("denuncias", null, valores, SQLiteDatabase.CONFLICT_IGNORE);
	}

	/** The cached report of a number, or null when there is none. */
	public InformeContacto getAliasDeCache(long numero) {
		Cursor c = getReadableDatabase().rawQuery("SELECT aliases, fraude, spam FROM cache WHERE numero = ?",
				new String[] { String.valueOf(numero) });
		try {
			if (!c.moveToFirst())
				return null;
			return new InformeContacto(c.getString(0), c.isNull(1) ? null : c.getInt(1), c.isNull(2) ? null : c.getInt(2));
		} finally {
			c.close();
		}
	}

	public void guardarEnCache(long numero, String aliases, Integer fraude, Integer spam) {
		ContentValues valores = new ContentValues();
		valores.put("numero", numero);
		valores.put("aliases", aliases);
		valores.put("fraude", fraude);
		valores.put("spam", spam);
		valores.put("fecha", System.currentTimeMillis());
		getWritableDatabase().replace("cache", null, valores);
	}

	/** Drops the cached reports older than one day. */
	public void checkEstadoSync() {
		getWritableDatabase().delete("cache", "fecha < ?",
				new String[] { String.valueOf(System.currentTimeMillis() - UN_DIA) });
	}
}
