/*
 * Static helpers that format Dates as text, parse text back into Dates, and compute instants
 * offset from now by days or months. Formatting methods return null for a null Date; the parsers
 * return null either for null input or, after printing the stack trace, when parsing fails. Each
 * call creates its own SimpleDateFormat, so no formatter state is shared between threads.
 */
package br.com.elrevio.core.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class GmmDateUtil {
	
	/**
	 * format is a DateFormat style constant such as DateFormat.SHORT; the output follows the JVM
	 * default locale.
	 */
	public static String convertToSimpleDate(Date date, int format){
		DateFormat df = DateFormat.getDateInstance(format);
		
		return df.format(date);
	}
	
    /**
     * Converte String to boolean
     * @param value
     * @return Boolean
     */
	public static Boolean convertCharToBoolean(String value) {
		// Only N or n gives false; any other text, even empty, gives true, and null throws
		// NullPointerException.
		if(value.equalsIgnoreCase("N")) {
			return new Boolean(false);
		} else {
			return new Boolean(true);
		}
	}
	
    /**
     * Recupera a data da última semana, referente à semana atual.
     * @return Date
     */
	public static Date getUltimaSemana() {
        GregorianCalendar gc = new GregorianCalendar();
        GregorianCalendar calendario = (GregorianCalendar) GregorianCalendar.getInstance();
        // Moves back exactly seven days from now, keeping the current time of day.
        calendario.add(GregorianCalendar.DAY_OF_MONTH, -7);
 
        Date novaData = (Date) calendario.getTime();
 
        return novaData;
	}
	
    /**
     * Recupera a data atual deslocada em qtd meses.
     * @return Date
     */
	public static Date getUltimoMes(int qtd) {
        GregorianCalendar gc = new GregorianCalendar();
        GregorianCalendar calendario = (GregorianCalendar) GregorianCalendar.getInstance();
        // qtd may be negative; a day missing from the target month is clamped, e.g. the 31st minus
        // one month lands on the last day of the month before.
        calendario.add(GregorianCalendar.MONTH, qtd);
 
        Date novaData = (Date) calendario.getTime();
 
        return novaData;
	}
	
    /**
     * Recupera a data do dia seguinte
     * @return Date
     */
	public static Date getDia() {
        GregorianCalendar gc = new GregorianCalendar();
        GregorianCalendar calendario = (GregorianCalendar) GregorianCalendar.getInstance();
        // Tomorrow at the current time of day, not at midnight.
        calendario.add(GregorianCalendar.DAY_OF_MONTH,1);
 
        Date novaData = (Date) calendario.getTime();
 
        return novaData;
	}
	
	public static String converteData2String(Date data) {
		if(null == data) return null;
		// Two-digit year, so the century is lost.
		SimpleDateFormat out = new SimpleDateFormat("dd/MM/yy");
		
		String result = out.format(data);

		return result;
	}
	
	public static String converteData2StringAnoCompleto(Date data) {
		if(null == data) return null;
		SimpleDateFormat out = new SimpleDateFormat("dd/MM/yyyy");
		
		String result = out.format(data);

		return result;
	}
	
	
	
	public static Date converteString2Date(String data) {

		if(null == data) return null;
		
		Date date = null;
		
		SimpleDateFormat fmt = null;
		
		try {
		
		// Tries patterns from most to least specific: date-time with slashes, then date only, then
		// ISO-like date-time. Parsing is lenient, so out-of-range fields roll over (day 32 becomes
		// a day of the next month).
		fmt = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		date = fmt.parse(data);
		
		} catch (ParseException e) {
	        fmt = new SimpleDateFormat("dd/MM/yyyy");
	        try {
				date = fmt.parse(data);
			} catch (ParseException e1) {
		        try {
					fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					date = fmt.parse(data);
				} catch (ParseException e2) {
					// All three patterns failed; date stays null.
					e2.printStackTrace();
				}   
			}   
		}
		
		return date;
	}
	
	public static String converteDate2StringCompleta(Date data) {
		if(null == data) return null;
		
		String date = null;
		
		SimpleDateFormat fmt = null;
		
		// Uses the 24-hour pattern that the first branch of converteString2Date parses.
		fmt = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		date = fmt.format(data);
		
		return date;
	}
	
	
	public static Date converteAAAAMMDD2Date(String data) {

		if(null == data) return null;
		
		Date date = null;
		
		SimpleDateFormat fmt = null;
		
		try {
		
		// Compact pattern with no separators, e.g. 20240105 gives the fifth of January 2024;
		// unparseable input returns null.
		fmt = new SimpleDateFormat("yyyyMMdd");
		date = fmt.parse(data);
		
		} catch (ParseException e) {
			e.printStackTrace();
			  
		}
		
		return date;
	}
	
	
}
