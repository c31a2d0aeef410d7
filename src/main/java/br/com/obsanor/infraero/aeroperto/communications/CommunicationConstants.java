/*
 * Shared HTTP content-type header name and value, plus the status codes checked elsewhere.
 */
package br.com.obsanor.infraero.aeroperto.communications;

public interface CommunicationConstants {

	String CONTENTTYPE_JSON = "application/json; charset=utf-8";
	String CONTENTTYPE_PARAM = "Content-Type";
	
	int OK_WITHCONTENT = 200;
	int OK_WITHOUTCONTENT = 204;
	int NOTFOUND = 404;

}
