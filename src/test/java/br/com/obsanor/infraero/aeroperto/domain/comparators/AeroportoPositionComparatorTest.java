/*
 * Checks that AeroportoPositionComparator orders airports by distance from the user's position and
 * puts airports without coordinates last. It also checks that without a user position only having
 * coordinates decides the order, and that GeoUtils.distanceKm gives great-circle kilometres.
 */
package br.com.obsanor.infraero.aeroperto.domain.comparators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import br.com.obsanor.infraero.aeroperto.domain.AeroportoDomain;
import br.com.obsanor.infraero.aeroperto.utils.GeoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AeroportoPositionComparatorTest {

	private static AeroportoDomain aeroporto(String nome, Double latitude, Double longitude) {
		AeroportoDomain aeroporto = new AeroportoDomain();
		aeroporto.setNome(nome);
		aeroporto.setLatitude(latitude);
		aeroporto.setLongitude(longitude);
		return aeroporto;
	}

	@Test
	public void nearestAirportFirstAndOneWithoutCoordinatesLast() {
		// From this point Congonhas is roughly 9 km away, Viracopos about 80 km and Galeão about
		// 355 km, which gives the expected order; the airport with null coordinates sorts after
		// all three.
		Location usuario = new Location("gps");
		usuario.setLatitude(-23.55);
		usuario.setLongitude(-46.63);
		List<AeroportoDomain> aeroportos = new ArrayList<AeroportoDomain>(Arrays.asList(
				aeroporto("Sem posição", null, null),
				aeroporto("Galeão", -22.8099, -43.2506),
				aeroporto("Viracopos", -23.0074, -47.1345),
				aeroporto("Congonhas", -23.6273, -46.6566)));

		Collections.sort(aeroportos, new AeroportoPositionComparator(usuario));

		List<String> ordem = new ArrayList<String>();
		for (AeroportoDomain aeroporto : aeroportos) {
			ordem.add(aeroporto.getNome());
		}
		assertEquals(Arrays.asList("Congonhas", "Viracopos", "Galeão", "Sem posição"), ordem);
	}

	@Test
	public void withoutLocationOrCoordinatesAlikeAirportsCompareEqual() {
		// With a null user location, two positioned airports tie and so do two unpositioned ones,
		// yet a positioned airport still sorts first.
		AeroportoPositionComparator semUsuario = new AeroportoPositionComparator(null);
		AeroportoDomain galeao = aeroporto("Galeão", -22.8099, -43.2506);
		AeroportoDomain semPosicao = aeroporto("Sem posição", null, null);
		assertEquals(0, semUsuario.compare(galeao, aeroporto("Viracopos", -23.0074, -47.1345)));
		assertEquals(0, semUsuario.compare(semPosicao, aeroporto("Outro sem posição", null, null)));
		assertTrue(semUsuario.compare(galeao, semPosicao) < 0);
		assertTrue(semUsuario.compare(semPosicao, galeao) > 0);
	}

	@Test
	public void greatCircleDistanceInKm() {
		// The expected values fit a sphere of radius 6371 km: one degree of latitude is
		// 2π·6371/360 ≈ 111.19 km, and a quarter of the equator is ≈ 10007.5 km.
		assertEquals(0, GeoUtils.distanceKm(-23.0, -47.0, -23.0, -47.0), 1e-9);
		assertEquals(111.19, GeoUtils.distanceKm(0, 0, 1, 0), 0.01);
		assertEquals(10007.5, GeoUtils.distanceKm(0, 0, 0, 90), 0.1);
	}
}
