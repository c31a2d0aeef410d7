package br.com.obsanor.infraero.aeroperto;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
