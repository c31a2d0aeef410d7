/*
 * Lists POST, GET and PUT as the selectable HTTP request methods.
 */
package br.com.obsanor.infraero.aeroperto.communications;

public enum RequestMethod {
	POST,
	GET,
	PUT;
}
