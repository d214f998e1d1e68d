// Stand-in for the phone's call log and contacts providers (authorities call_log and
// com.android.contacts) on one in-memory SQLite database.
package stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract.Contacts;

import com.braravik.util.WDUtils;

import java.util.List;

public class Telefono extends ContentProvider {
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, date INTEGER, duration INTEGER, type INTEGER)");
		db.execSQL("CREATE TABLE contactos (_id INTEGER PRIMARY KEY, display_name TEXT, data1 TEXT, digitos INTEGER)");
		return true;
	}

	/** Lines llamada;<numero>;<tipo>;<minutes ago> and contacto;<nombre>;<numero>. */
	public void cargar(List<String> lineas) {
		for (String linea : lineas) {
			String[] campos = linea.split(";");
			ContentValues valores = new ContentValues();
			if (campos[0].equals("llamada")) {
				valores.put("number", campos[1]);
				valores.put("type", Integer.parseInt(campos[2].trim()));
				valores.put("date", System.currentTimeMillis() - Long.parseLong(campos[3].trim()) * 60000);
				valores.put("duration", 0);
				db.insert("calls", null, valores);
			} else if (campos[0].equals("contacto")) {
				valores.put("display_name", campos[1]);
				valores.put("data1", campos[2]);
				insert(Contacts.CONTENT_URI, valores);
			}
		}
	}

	/** The call log, phone_lookup/<numero> (matched on its digits) and data/phones. */
	@Override
	public Cursor query(Uri uri, String[] proyeccion, String seleccion, String[] argumentos, String orden) {
		if (uri.getAuthority().equals("call_log"))
			return db.query("calls", proyeccion, seleccion, argumentos, null, null, orden);
		if (uri.getPathSegments().get(0).equals("phone_lookup"))
			return db.query("contactos", proyeccion, "digitos = ?",
					new String[] { String.valueOf(WDUtils.getNumero(uri.getLastPathSegment())) }, null, null, null);
		return db.query("contactos", proyeccion, seleccion, argumentos, null, null, orden);
	}

	/** Adds a contact (display_name, data1) and tells the observers of the contacts. */
	@Override
	public Uri insert(Uri uri, ContentValues valores) {
		// The uri argument is ignored and every insert goes to contactos, whereas the real
		// providers route inserts by URI.
		valores.put("digitos", WDUtils.getNumero(valores.getAsString("data1")));
		long id = db.insert("contactos", null, valores);
		getContext().getContentResolver().notifyChange(Contacts.CONTENT_URI, null);
		return ContentUris.withAppendedId(Contacts.CONTENT_URI, id);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String seleccion, String[] argumentos) {
		// Deletes nothing and returns 0 for any URI, unlike the real providers, which remove
		// matching rows and return their count.
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues valores, String seleccion, String[] argumentos) {
		// Updates likewise change nothing and return 0.
		return 0;
	}
}
