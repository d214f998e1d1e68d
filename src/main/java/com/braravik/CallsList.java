package com.braravik;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.braravik.comm.ContactsChangeListener;
import com.braravik.comm.WDServices;
import com.braravik.dto.CallInfo;
import com.braravik.dto.ContactInfo;
import com.braravik.dto.InformeContacto;
import com.braravik.util.WDBD;
import com.braravik.util.WDUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CallsList extends Activity{

	public static final int NOTIFICATION_ID = 951753;
	public static final int MAX_NUMEROS_LISTADOS = 20;

	/**
	 * Static so the list survives activity recreation within the process; it is rebuilt only when
	 * empty or when debo_actualizar_lista_llamadas is set.
	 */
	private static ArrayList<CallInfo> listaLlamadas = null;

	/**
	 * Public so other code can request a rebuild; onCreate and onResume clear it after rebuilding.
	 */
	public static boolean debo_actualizar_lista_llamadas = true;
	private static boolean firstLaunch = true;
	/** Registered once per process, as it keeps the static list current while no activity is shown. */
	private static ContactsChangeListener listenerContactos = null;
	public boolean deboActualizarVersion = false;

	private WDBD localDB;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calls_list_layout);
		localDB = new WDBD(this);
		// firstLaunch is static, so the authorization check, contact sync and sync state check run
		// once per process. Authorization 1 allows the sync; 0 asks the user to update.
		if(firstLaunch){
			firstLaunch = false;
			WDServices servicio = new WDServices(this);
			int permisoEjecucion = servicio.getAutorizacionEjecucion();
			if(permisoEjecucion == 1){
				servicio.sincronizarContactos();
			}
			if(permisoEjecucion == 0){
				deboActualizarVersion = true;
			}
			localDB.checkEstadoSync();
		}
		ListView lista = findViewById(R.id.lista);
		if(listaLlamadas == null || debo_actualizar_lista_llamadas){
			listaLlamadas = getListaLlamadas(false);
			debo_actualizar_lista_llamadas = false;
		}
		CallsAdapter adapter = new CallsAdapter(this, listaLlamadas);		
		lista.setAdapter(adapter);
		if(deboActualizarVersion){
			new AlertDialog.Builder(this)
	            .setTitle(getResources().getString(R.string.atencion))
	            .setMessage(getResources().getString(R.string.actualiza))
	            .setPositiveButton("Ok", null)
	            .show();
		}
		if(listenerContactos == null){
			listenerContactos = new ContactsChangeListener(getApplicationContext());
			getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, 
					listenerContactos);
		}
	}
	@Override
	protected void onResume() {
		// Rebuilds the view and adapter when a refresh was requested while the activity was away.
		if(debo_actualizar_lista_llamadas){
			setContentView(R.layout.calls_list_layout);
			ListView lista = findViewById(R.id.lista);
			listaLlamadas = getListaLlamadas(false);
			CallsAdapter adapter = new CallsAdapter(this, listaLlamadas);		
			lista.setAdapter(adapter);
			debo_actualizar_lista_llamadas = false;
			Log.e(this.getClass().getCanonicalName(), "resume");
		}
		super.onResume();
	}

	@SuppressWarnings("deprecation")
	private ArrayList<CallInfo> getListaLlamadas(boolean forzarRecarga) {
		Map<String, String> numerosIngresados = new HashMap<String, String>();
		Uri allCalls = Uri.parse("content://call_log/calls");
		// Newest calls first, so the first row seen for a number is the one kept.
		Cursor c = managedQuery(allCalls, null, null, null, "date DESC");
		int contador = 0;
		ArrayList<CallInfo> data = new ArrayList<CallInfo>();
		while (c.moveToNext()) {
			// Counts cursor rows, including duplicates skipped below, so at most the 31 newest
			// rows are read and the list can hold fewer entries.
			if (contador++ > 30)
				break;
			String num = c.getString(c.getColumnIndex("number"));
			// Duplicates are matched on the number from WDUtils.getNumero, so rows that give the
			// same value collapse into one.
			if (numerosIngresados.containsKey(WDUtils.getNumero(num)+"")) {
				continue;
			}
			numerosIngresados.put(WDUtils.getNumero(num)+"", null);

			ContactInfo infoDesdeCel = WDUtils.getContactInfoFromNumber(num,
					this);
			String name = infoDesdeCel.getNombre();
			// A blank contact name counts as no name, which makes the number unknown.
			if (name != null) {
				name = name.trim();
				if (name.length() == 0)
					name = null;
			}
			String idLlamada = c.getString(c.getColumnIndex(CallLog.Calls._ID));
			c.getString(c.getColumnIndex(CallLog.Calls.DURATION));
			int type = Integer.parseInt(c.getString(c
					.getColumnIndex(CallLog.Calls.TYPE)));
			Date fecha = new Date(Long.parseLong(c.getString(c
					.getColumnIndex(CallLog.Calls.DATE))));

			InformeContacto informe = null;

			// 0: contacto desconocido, 1: contacto conocido
			int estadoContacto = (name == null) ? 0
					: 1;

			// Unknown numbers use the cached report unless forzarRecarga is set, and fall back to
			// the directory service when the cache has none.
			if (estadoContacto == 0) {
				if (!forzarRecarga)
					informe = localDB.getAliasDeCache(WDUtils.getNumero(num));
				if (informe == null) {
					WDServices servicio = new WDServices(this);
					informe = servicio.getAliasesDeDirectorioMundial(WDUtils
							.getNumero(num));
				}
			} else {
				informe = new InformeContacto(name, null, null);
			}

			// Hours are not padded, minutes are: 9:05 shows as "9:05", 14:30 as "14:30".
			String horas = "" + fecha.getHours();
			String min = "";
			if (fecha.getMinutes() >= 10) {
				min += fecha.getMinutes();
			} else {
				min += "0" + fecha.getMinutes();
			}

			CallInfo llamada = new CallInfo(WDUtils.getNumero(num),
					estadoContacto, type, informe, horas + ":" + min);
			llamada.setNumeroParaTelefono(num);
			//setup de id usados por telefono
			llamada.setIdLlamadaEnTelefono(idLlamada);
			// Agregando la llamada a la lista de llamadas.
			data.add(llamada);

		}
		return data;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.calls_list, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle presses on the action bar items
		switch (item.getItemId()) {
		case R.id.reload:
			setContentView(R.layout.calls_list_layout);
			ListView lista = findViewById(R.id.lista);
			// The reload item bypasses the alias cache.
			listaLlamadas = getListaLlamadas(true);
			CallsAdapter adapter = new CallsAdapter(this, listaLlamadas);		
			lista.setAdapter(adapter);
			debo_actualizar_lista_llamadas = false;
			Toast toast = Toast.makeText(this, getResources().getString(R.string.info_recargada), Toast.LENGTH_SHORT);
			toast.show();
			return true;
		}
		return true;
	}
	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}
