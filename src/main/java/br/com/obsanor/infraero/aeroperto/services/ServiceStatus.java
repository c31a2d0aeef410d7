package br.com.obsanor.infraero.aeroperto.services;

/**
 * States a service reports to its receiver; the ordinal travels as the result code.
 */
public enum ServiceStatus {
	STATUS_RUNNING,
	STATUS_FINISHED,
	STATUS_ERROR;
}
