// The start of the app on this machine, which does the phone's part: it loads the phone's calls and
// contacts from stubs/telefono.txt (or -Dtelefono=), starts the world directory stand-in on
// stubs/directorio.txt (or -Ddirectorio=), launches CallsList and prints any dialog, each row and
// what tapping the row starts. The tests start the app through it too.
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.braravik.CallsList;
import com.braravik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Inicio {
	public static Directorio directorio;
	public static Telefono telefono;

	@Test
	public void inicio() throws Exception {
		CallsList app = arrancar(Files.readAllLines(Paths.get(System.getProperty("telefono", "stubs/telefono.txt"))),
				Files.readAllLines(Paths.get(System.getProperty("directorio", "stubs/directorio.txt")))).get();
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		if (dialogo != null)
			System.out.println(shadowOf(dialogo).getMessage());
		for (int i = 0; i < ((ListView) app.findViewById(R.id.lista)).getCount(); i++) {
			View fila = fila(app, i);
			System.out.println(describir(fila));
			fila.performClick();
			Intent intent = shadowOf(app).getNextStartedActivity();
			if (intent != null)
				System.out.println("    tocar: " + intent.getAction() + " " + intent.toUri(0));
			else if (ShadowAlertDialog.getLatestAlertDialog() != dialogo) {
				dialogo = ShadowAlertDialog.getLatestAlertDialog();
				System.out.println("    tocar: elegir nombre " + Arrays.toString(shadowOf(dialogo).getItems()));
			}
		}
	}

	/** Loads the phone, starts the directory (stopping the last one) and launches CallsList as on a new process. */
	public static ActivityController<CallsList> arrancar(List<String> lineasTelefono, List<String> lineasDirectorio)
			throws Exception {
		if (directorio != null)
			directorio.detener();
		directorio = new Directorio(lineasDirectorio, 0);
		System.setProperty("wd.url", directorio.url());
		ProviderInfo info = new ProviderInfo();
		info.authority = "call_log;" + ContactsContract.AUTHORITY;
		telefono = Robolectric.buildContentProvider(Telefono.class).create(info).get();
		telefono.cargar(lineasTelefono);
		for (String campo : new String[] { "firstLaunch", "debo_actualizar_lista_llamadas", "listenerContactos" }) {
			java.lang.reflect.Field estatico = CallsList.class.getDeclaredField(campo);
			estatico.setAccessible(true);
			estatico.set(null, estatico.getType() == boolean.class ? Boolean.TRUE : null);
		}
		return Robolectric.buildActivity(CallsList.class).setup();
	}

	public static View fila(CallsList app, int posicion) {
		ListView lista = app.findViewById(R.id.lista);
		return lista.getAdapter().getView(posicion, null, lista);
	}

	/** number | time | state | aliases | phone image | arrow image | the visible button. */
	public static String describir(View fila) {
		StringBuilder linea = new StringBuilder();
		for (int id : new int[] { R.id.numero_llamada, R.id.hora_llamada, R.id.estado_contacto, R.id.aliases })
			linea.append(((TextView) fila.findViewById(id)).getText()).append(" | ");
		for (int id : new int[] { R.id.call_image, R.id.tipo_llamado })
			linea.append(fila.getResources().getResourceEntryName(
					shadowOf(((ImageView) fila.findViewById(id)).getDrawable()).getCreatedFromResId())).append(" | ");
		for (int id : new int[] { R.id.btn_denunciar, R.id.btn_get_alias_de_contacto, R.id.btn_alert_pasada })
			if (fila.findViewById(id).getVisibility() == View.VISIBLE)
				linea.append(((TextView) fila.findViewById(id)).getText());
		return linea.toString();
	}
}
