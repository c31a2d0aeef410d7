/*
 * Callback contract taking a part name and a JSON-request inclusion flag.
 */
package br.com.obsanor.infraero.aeroperto.communications;

public interface MultiPartHandler {
	public void handlePart(String partName, boolean addToJsonRequest);
}
