package com.braravik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.net.Uri;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Intents.Insert;
import android.provider.Settings;

import com.braravik.comm.WDServices;
import com.braravik.util.WDBD;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.Inicio;

@RunWith(RobolectricTestRunner.class)
public class CallsAdapterTest {
	private CallsList app;

	@Before
	public void arrancar() throws Exception {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "yo");
		new WDBD(RuntimeEnvironment.getApplication()).denunciarNumero(555);
		app = Inicio.arrancar(List.of("contacto;Ana;111", "llamada;111;1;1", "llamada;222;1;2", "llamada;333;1;3",
				"llamada;444;1;4", "llamada;555;1;5"), List.of("version;1", "alias;111;Anita", "alias;222;Rosa, Rosita",
				"denuncia;444;1;yo")).get();
	}

	private String pulsar(int fila, int boton) {
		Inicio.fila(app, fila).findViewById(boton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	private String denunciar(int fila, int botonDelDialogo) {
		Inicio.fila(app, fila).findViewById(R.id.btn_denunciar).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(botonDelDialogo).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void contactoConocidoMuestraSusNombresDelDirectorio() {
		assertEquals("Conocido como\nAnita, Ana", pulsar(0, R.id.btn_get_alias_de_contacto));
	}

	@Test
	public void denunciaFraudeYSpamConSuTipo() {
		assertEquals(app.getString(R.string.denuncia_ok), denunciar(1, AlertDialog.BUTTON_NEGATIVE));
		assertEquals(app.getString(R.string.denuncia_ok), denunciar(2, AlertDialog.BUTTON_NEUTRAL));
		WDServices directorio = new WDServices(app);
		assertEquals("Rosa, Rosita (fraude: 1, spam: 0)", directorio.getAliasesDeDirectorioMundial(222).toString());
		assertEquals(" (fraude: 0, spam: 1)", directorio.getAliasesDeDirectorioMundial(333).toString());
		assertTrue(Inicio.describir(Inicio.fila(app, 1)).endsWith("Alerta"));
	}

	@Test
	public void denunciaPreviaSeGuardaYElErrorNo() {
		assertEquals(app.getString(R.string.denuncia_previa), denunciar(3, AlertDialog.BUTTON_NEUTRAL));
		assertTrue(new WDBD(app).estaDenunciado(444));
		Inicio.directorio.detener();
		assertEquals(app.getString(R.string.error_denuncia), denunciar(1, AlertDialog.BUTTON_NEGATIVE));
		assertFalse(new WDBD(app).estaDenunciado(222));
	}

	@Test
	public void yaDenunciadoLoRecuerda() {
		assertTrue(Inicio.describir(Inicio.fila(app, 4)).endsWith("Alerta"));
		assertEquals(app.getString(R.string.denuncia_previa), pulsar(4, R.id.btn_alert_pasada));
	}

	@Test
	public void tocarFilaAbreOAgregaContacto() {
		Inicio.fila(app, 0).performClick();
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.withAppendedPath(Contacts.CONTENT_URI, "1"), intent.getData());
		Inicio.fila(app, 1).performClick();
		AlertDialog nombres = ShadowAlertDialog.getLatestAlertDialog();
		assertArrayEquals(new CharSequence[] { "Rosa", "Rosita" }, shadowOf(nombres).getItems());
		shadowOf(nombres).clickOnItem(1);
		intent = shadowOf(app).getNextStartedActivity();
		assertEquals(Insert.ACTION, intent.getAction());
		assertEquals("Rosita", intent.getStringExtra(Insert.NAME));
		assertEquals("222", intent.getStringExtra(Insert.PHONE));
		Inicio.fila(app, 2).performClick();
		intent = shadowOf(app).getNextStartedActivity();
		assertEquals("333", intent.getStringExtra(Insert.PHONE));
		assertNull(intent.getStringExtra(Insert.NAME));
	}
}
