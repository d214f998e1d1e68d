package com.braravik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.braravik.dto.InformeContacto;
import com.braravik.util.WDUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReglasTest {

	@Test
	public void numeroEsElLongDeSusDigitos() {
		assertEquals(56911112222L, WDUtils.getNumero("+56 (9) 1111-2222"));
		assertEquals(0, WDUtils.getNumero("Privado"));
		assertEquals(0, WDUtils.getNumero(null));
	}

	@Test
	public void aliasesSeLimpianYLasDenunciasVanEnRojo() {
		InformeContacto informe = new InformeContacto(" Ana , ,Luis,Ana,<b>", 2, null);
		assertArrayEquals(new String[] { "Ana", "Luis", "<b>" }, informe.aliasesLimpios);
		assertEquals(" Ana , ,Luis,Ana,&lt;b&gt; <font color=\"red\">(fraude: 2, spam: 0)</font>", informe.toStringHTML());
		assertFalse(new InformeContacto("Ana", 0, 0).tienenDenuncias());
		assertEquals(0, new InformeContacto(null, null, null).aliasesLimpios.length);
	}
}
