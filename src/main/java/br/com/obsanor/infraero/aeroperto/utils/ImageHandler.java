package br.com.obsanor.infraero.aeroperto.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageHandler {

	/**
	 * Downloads the image and decodes it scaled down by a power of two while it stays at least
	 * width by height.
	 */
	public static Bitmap decodeURLstreamToBitmap(URL url, int width, int height) throws IOException {
		byte[] dados;
		InputStream in = url.openStream();
		try {
			dados = in.readAllBytes();
		} finally {
			in.close();
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(dados, 0, dados.length, options);

		int escala = 1;
		while (options.outWidth / (escala * 2) >= width && options.outHeight / (escala * 2) >= height) {
			escala *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = escala;
		return BitmapFactory.decodeByteArray(dados, 0, dados.length, options);
	}
}
