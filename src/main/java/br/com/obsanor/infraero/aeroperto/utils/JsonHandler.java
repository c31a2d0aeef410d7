package br.com.obsanor.infraero.aeroperto.utils;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Binds JSON text to the domain classes with Jackson.
 */
public class JsonHandler {

	private static final ObjectMapper objectMapper = new ObjectMapper();

	/**
	 * Null when the text does not bind to the class.
	 */
	public <T> T fromJsonDataToObject(Class<T> classe, String json) {
		try {
			return objectMapper.readValue(json, classe);
		} catch (IOException e) {
			return null;
		}
	}
}
