package com.braravik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;
import android.provider.ContactsContract.Contacts;
import android.widget.ListView;
import android.widget.TextView;

import com.braravik.comm.WDServices;
import com.braravik.dto.InformeContacto;
import com.braravik.util.WDBD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.Inicio;

@RunWith(RobolectricTestRunner.class)
public class CallsListTest {

	static String fila(CallsList app, int posicion) {
		return Inicio.describir(Inicio.fila(app, posicion)).replaceFirst("^(.*?) \\| \\d{1,2}:\\d\\d \\|", "$1 | H:MM |");
	}

	@Test
	public void muestraUnaFilaPorNumeroLaMasReciente() throws Exception {
		CallsList app = Inicio.arrancar(List.of("contacto;Ana;111", "llamada;111;2;5", "llamada;(2) 22;1;10",
				"llamada;1-11;1;20", "llamada;333;3;30"), List.of("version;1", "alias;222;Rosa", "denuncia;222;0;otro")).get();
		assertEquals(3, app.<ListView>findViewById(R.id.lista).getCount());
		assertEquals("111 | H:MM | Contacto | Ana | telefono_conocido | blue_right_arrow | Conocido como", fila(app, 0));
		assertEquals("(2) 22 | H:MM | Desconocido | Rosa (fraude: 1, spam: 0) | telefono_rojo | red_left_arrow | Denunciar", fila(app, 1));
		assertEquals("333 | H:MM | Desconocido |  | telefono_amarillo | flecha_amarilla_izquierda_png | Denunciar", fila(app, 2));
	}

	@Test
	public void primerInicioAutorizadoSubeContactosYVenceCache() throws Exception {
		WDBD cache = new WDBD(RuntimeEnvironment.getApplication());
		cache.guardarEnCache(888, "Reciente", null, null);
		cache.guardarEnCache(999, "Viejo", null, null);
		cache.getWritableDatabase().execSQL("UPDATE cache SET fecha = ? WHERE numero = ?",
				new Object[] { System.currentTimeMillis() - 25 * 60 * 60 * 1000L, 999 });
		CallsList app = Inicio.arrancar(List.of("contacto;Ana;111"), List.of("version;1")).get();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Ana", new WDServices(app).getAliasesDeDirectorioMundial(111).toString());
		assertEquals("Reciente", cache.getAliasDeCache(888).toString());
		assertNull(cache.getAliasDeCache(999));
	}

	@Test
	public void versionViejaPideActualizarYNoSube() throws Exception {
		CallsList app = Inicio.arrancar(List.of("contacto;Ana;111"), List.of("version;2")).get();
		assertEquals(app.getString(R.string.actualiza), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals("", new WDServices(app).getAliasesDeDirectorioMundial(111).toString());
	}

	@Test
	public void directorioCaidoNoAutorizaNiGuardaNada() throws Exception {
		CallsList app = Inicio.arrancar(List.of(), List.of("version;1", "alias;222;Rosa")).get();
		Inicio.directorio.detener();
		WDServices servicio = new WDServices(app);
		assertEquals(-1, servicio.getAutorizacionEjecucion());
		InformeContacto informe = servicio.getAliasesDeDirectorioMundial(222);
		assertEquals(app.getString(R.string.sin_servicio), informe.toString());
		assertEquals(0, informe.aliasesLimpios.length);
		assertNull(new WDBD(app).getAliasDeCache(222));
	}

	@Test
	public void recargarIgnoraLaCache() throws Exception {
		new WDBD(RuntimeEnvironment.getApplication()).guardarEnCache(222, "Viejo", null, null);
		CallsList app = Inicio.arrancar(List.of("llamada;222;1;5"), List.of("version;1", "alias;222;Nuevo")).get();
		assertEquals("Viejo", Inicio.fila(app, 0).<TextView>findViewById(R.id.aliases).getText().toString());
		shadowOf(app).clickMenuItem(R.id.reload);
		assertEquals("Nuevo", Inicio.fila(app, 0).<TextView>findViewById(R.id.aliases).getText().toString());
		assertEquals("Nuevo", new WDBD(app).getAliasDeCache(222).toString());
		assertEquals(app.getString(R.string.info_recargada), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void contactoNuevoApareceAlVolver() throws Exception {
		ActivityController<CallsList> controlador = Inicio.arrancar(List.of("llamada;444;1;5"), List.of("version;1")).recreate();
		assertEquals(1, shadowOf(controlador.get().getContentResolver()).getContentObservers(Contacts.CONTENT_URI).size());
		ContentValues contacto = new ContentValues();
		contacto.put("display_name", "Luis");
		contacto.put("data1", "444");
		controlador.get().getContentResolver().insert(Contacts.CONTENT_URI, contacto);
		shadowOf(Looper.getMainLooper()).idle();
		controlador.pause().resume();
		assertFalse(CallsList.debo_actualizar_lista_llamadas);
		assertEquals("444 | H:MM | Contacto | Luis | telefono_conocido | blue_left_arrow | Conocido como", fila(controlador.get(), 0));
	}
}
