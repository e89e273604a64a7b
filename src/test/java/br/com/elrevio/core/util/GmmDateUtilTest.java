/*
 * Checks GmmDateUtil's date and text helpers: parsing text in three day-month-year layouts and a
 * compact year-month-day form, formatting back in short, full-year and full timestamp forms, null
 * in giving null out, reading the S/N flag, and dates offset from the present moment. Expected
 * dates are built in the default time zone. The relative-date test places each result between
 * shifted clock readings taken before and after the calls.
 */
package br.com.elrevio.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class GmmDateUtilTest {

	/**
	 * Takes a month from 1 to 12 and subtracts one, because GregorianCalendar counts months from
	 * 0, so data(2013, 12, 25, ...) is December 25; milliseconds stay zero, so equals can match
	 * parsed values.
	 */
	private static Date data(int ano, int mes, int dia, int h, int m, int s) {
		return new GregorianCalendar(ano, mes - 1, dia, h, m, s).getTime();
	}

	/**
	 * Calendar.add rolls larger fields over, so shifting March 31 by -1 MONTH gives the last day
	 * of February rather than failing.
	 */
	private static Date desloca(Date base, int campo, int qtd) {
		Calendar c = Calendar.getInstance();
		c.setTime(base);
		c.add(campo, qtd);
		return c.getTime();
	}

	/** O texto digitado vira data e volta ao mesmo texto. */
	@Test
	public void idaEVoltaDoTextoCompleto() {
		String texto = "25/12/2013 14:30:45";
		assertEquals(texto, GmmDateUtil.converteDate2StringCompleta(GmmDateUtil.converteString2Date(texto)));
	}

	@Test
	public void converteString2DateNosTresFormatos() {
		assertEquals(data(2013, 12, 25, 14, 30, 45), GmmDateUtil.converteString2Date("25/12/2013 14:30:45"));
		// Text without a time must parse to midnight of that day.
		assertEquals(data(2013, 12, 25, 0, 0, 0), GmmDateUtil.converteString2Date("25/12/2013"));
		assertEquals(data(2013, 12, 25, 14, 30, 45), GmmDateUtil.converteString2Date("2013-12-25 14:30:45"));
	}

	@Test
	public void converteString2DateTextoInvalidoOuNulo() {
		// Unparseable text and null are expected to give null, not an exception.
		assertNull(GmmDateUtil.converteString2Date("ontem"));
		assertNull(GmmDateUtil.converteString2Date(null));
	}

	@Test
	public void converteAAAAMMDD2Date() {
		assertEquals(data(2013, 12, 25, 0, 0, 0), GmmDateUtil.converteAAAAMMDD2Date("20131225"));
		assertNull(GmmDateUtil.converteAAAAMMDD2Date("ontem"));
		assertNull(GmmDateUtil.converteAAAAMMDD2Date(null));
	}

	@Test
	public void converteDataParaTexto() {
		Date d = data(2013, 12, 5, 8, 7, 6);
		// Day 5 and hour 8 check two-digit padding; the short form keeps only the year's last two
		// digits.
		assertEquals("05/12/13", GmmDateUtil.converteData2String(d));
		assertEquals("05/12/2013", GmmDateUtil.converteData2StringAnoCompleto(d));
		assertEquals("05/12/2013 08:07:06", GmmDateUtil.converteDate2StringCompleta(d));
		assertNull(GmmDateUtil.converteData2String(null));
		assertNull(GmmDateUtil.converteData2StringAnoCompleto(null));
		assertNull(GmmDateUtil.converteDate2StringCompleta(null));
	}

	@Test
	public void convertCharToBoolean() {
		assertFalse(GmmDateUtil.convertCharToBoolean("N"));
		assertFalse(GmmDateUtil.convertCharToBoolean("n"));
		assertTrue(GmmDateUtil.convertCharToBoolean("S"));
	}

	/**
	 * Both bounds are inclusive, since a value equal to either end passes the !before and !after
	 * checks.
	 */
	private static void assertEntre(Date antes, Date depois, Date valor) {
		assertTrue(valor + " antes de " + antes, !valor.before(antes));
		assertTrue(valor + " depois de " + depois, !valor.after(depois));
	}

	@Test
	public void datasRelativasAAgora() {
		// The helpers read the clock somewhere between these two readings, so the same shift
		// applied to both gives the range each result must fall in.
		Date antes = new Date();
		Date semana = GmmDateUtil.getUltimaSemana();
		Date amanha = GmmDateUtil.getDia();
		Date mesPassado = GmmDateUtil.getUltimoMes(-1);
		Date depois = new Date();
		assertEntre(desloca(antes, Calendar.DAY_OF_MONTH, -7), desloca(depois, Calendar.DAY_OF_MONTH, -7), semana);
		assertEntre(desloca(antes, Calendar.DAY_OF_MONTH, 1), desloca(depois, Calendar.DAY_OF_MONTH, 1), amanha);
		assertEntre(desloca(antes, Calendar.MONTH, -1), desloca(depois, Calendar.MONTH, -1), mesPassado);
	}
}
