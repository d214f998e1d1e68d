package com.braravik.comm;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.Settings;
import android.util.Log;

import com.braravik.R;
import com.braravik.dto.InformeContacto;
import com.braravik.util.WDBD;
import com.braravik.util.WDUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Client of the world directory, the shared service that knows the names users gave each number
 * and its fraud and spam reports. Its address is the system property wd.url.
 */
public class WDServices {
	private static final String TAG = "WDServices";
	private Context context;

	public WDServices(Context context) {
		this.context = context;
	}

	/** 1 when this version may run, 0 when it must be updated, -1 when the directory did not answer. */
	@SuppressWarnings("deprecation")
	public int getAutorizacionEjecucion() {
		try {
			int version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			return Integer.parseInt(pedir("autorizacion?version=" + version, null).trim());
		} catch (Exception e) {
			Log.w(TAG, "autorizacion", e);
			return -1;
		}
	}

	/** Sends every phone contact (number;name a line) so the directory learns their names. */
	public void sincronizarContactos() {
		StringBuilder cuerpo = new StringBuilder();
		Cursor c = context.getContentResolver().query(Phone.CONTENT_URI,
				new String[] { Phone.NUMBER, Phone.DISPLAY_NAME }, null, null, null);
		while (c != null && c.moveToNext()) {
			cuerpo.append(WDUtils.getNumero(c.getString(0))).append(';').append(c.getString(1)).append('\n');
		}
		if (c != null)
			c.close();
		try {
			pedir("sincronizar", cuerpo.toString());
		} catch (IOException e) {
			Log.w(TAG, "sincronizar", e);
		}
	}

	/** The directory's report of a number, which is also cached; without service, a report saying so and no names. */
	public InformeContacto getAliasesDeDirectorioMundial(long numero) {
		try {
			JSONObject respuesta = new JSONObject(pedir("aliases?numero=" + numero, null));
			String aliases = respuesta.optString("aliases");
			int fraude = respuesta.optInt("fraude");
			int spam = respuesta.optInt("spam");
			WDBD cache = new WDBD(context);
			cache.guardarEnCache(numero, aliases, fraude, spam);
			cache.close();
			return new InformeContacto(aliases, fraude, spam);
		} catch (Exception e) {
			Log.w(TAG, "aliases", e);
			InformeContacto sinServicio = new InformeContacto(context.getString(R.string.sin_servicio), null, null);
			sinServicio.aliasesLimpios = new String[0];
			return sinServicio;
		}
	}

	/** Reports a number (tipo 0 fraud, 1 spam): 1 when new, 0 when this device already had, -1 on failure. */
	public int denunciarNumero(long numero, int tipo) {
		String dispositivo = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		try {
			return Integer.parseInt(pedir("denunciar?numero=" + numero + "&tipo=" + tipo + "&dispositivo="
					+ Uri.encode(dispositivo), null).trim());
		} catch (Exception e) {
			Log.w(TAG, "denunciar", e);
			return -1;
		}
	}

	private String pedir(String ruta, String cuerpo) throws IOException {
		HttpURLConnection conexion = (HttpURLConnection) new URL(
				System.getProperty("wd.url", "http://localhost:8080/") + ruta).openConnection();
		try {
			if (cuerpo != null) {
				conexion.setDoOutput(true);
				OutputStream salida = conexion.getOutputStream();
				salida.write(cuerpo.getBytes("UTF-8"));
				salida.close();
			}
			InputStream entrada = conexion.getInputStream();
			ByteArrayOutputStream leido = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = entrada.read(buffer)) > 0;)
				leido.write(buffer, 0, n);
			return leido.toString("UTF-8");
		} finally {
			conexion.disconnect();
		}
	}
}
