/*
 * Tells national from international boarding and parses it from an index or from case-insensitive
 * text, falling back to NACIONAL. Also holds a formatter that turns a minute count into clock
 * text.
 */
package br.com.obsanor.infraero.aeroperto.enums;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public enum TipoDeEmbarque {
	NACIONAL,
	INTERNACIONAL;
	
	public static TipoDeEmbarque get(int ordinal) {
		switch (ordinal) {
		case 0:
			return NACIONAL;
		case 1:
			return INTERNACIONAL;
		default:
			return NACIONAL;
		}
	}

	/**
	 * A null or unknown string returns NACIONAL, because calling equalsIgnoreCase on the literal
	 * accepts null.
	 */
	public static TipoDeEmbarque getTipoDeEmbarquePorString(String tipo) {
		if ("nacional".equalsIgnoreCase(tipo)) {
			return NACIONAL;
		} else if ("internacional".equalsIgnoreCase(tipo)) {
			return INTERNACIONAL;
		} else {
			return NACIONAL;
		}
	}
	
	/**
	 * Splits total minutes into hours and remainder, each padded to two digits: 125 becomes 02:05.
	 * Hours above 99 keep all their digits, so 6000 gives 100:00.
	 */
	public static String formatHora(int totalminutos) {
		int horas = totalminutos/60;
		int minutos = totalminutos % 60;
		
		NumberFormat nf = new DecimalFormat("00");
		
		return nf.format(horas) + ":" + nf.format(minutos);
	}
	
	@Override
	public String toString() {
		switch (this) {
		case NACIONAL:
			return "Nacional";
		case INTERNACIONAL:
			return "Internacional";
		default:
			return "Nacional";
		}
	}
}
