/*
 * Runs the results screen. onCreate takes a serialized ResultDataController from the launching
 * intent's "results" extra and hands it, with this activity, to a ResultController that owns the
 * screen's state and behaviour, and the layout's click handlers forward to that controller. While
 * the screen is visible the notification service is stopped; when the screen pauses, the service
 * is started again with the user's current minutes to flight. Leaving through the back button or
 * the back control returns the chosen minutes and boarding type to the caller before the activity
 * closes. fakeData assembles a complete sample ResultDataController in memory.
 */
package br.com.obsanor.infraero.aeroperto.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import br.com.obsanor.infraero.aeroperto.R;
import br.com.obsanor.infraero.aeroperto.controllers.ResultController;
import br.com.obsanor.infraero.aeroperto.controllers.ResultDataController;
import br.com.obsanor.infraero.aeroperto.domain.DetalhesDeLocalidadeDomain;
import br.com.obsanor.infraero.aeroperto.domain.EstabelecimentoDomain;
import br.com.obsanor.infraero.aeroperto.domain.EstabelecimentosDoAeroporto;
import br.com.obsanor.infraero.aeroperto.domain.LocalidadeDomain;
import br.com.obsanor.infraero.aeroperto.domain.OpcoesDoUsuario;
import br.com.obsanor.infraero.aeroperto.enums.AreaDoAeroporto;
import br.com.obsanor.infraero.aeroperto.enums.TipoDeEmbarque;
import br.com.obsanor.infraero.aeroperto.enums.TipoDeServico;
import br.com.obsanor.infraero.aeroperto.services.NotificacoesService;
import br.com.obsanor.infraero.aeroperto.tripadvisor.domain.LocationDomain;
import br.com.obsanor.infraero.aeroperto.tripadvisor.domain.MapLocations;
import br.com.obsanor.infraero.aeroperto.tripadvisor.domain.Metadata;

import java.util.ArrayList;
import java.util.List;

public class ResultActivity extends FragmentActivity {

    /**
     * Extras keys of the result intent built by setResultsForBack. They are package-private, so a
     * caller in the same package can read the returned values under the same names.
     */
    static final String TEMPO_PARA_VOO_KEYCODE = "tempoParaVoo";
    static final String TIPO_DE_EMBARQUE_KEYCODE = "tipoDeEmbarque";

    /**
     * Assigned once in onCreate and then used by every lifecycle callback and click handler, none
     * of which checks it for null.
     */
    private ResultController resultController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.result_activity);

        // Stays null when the activity was started without extras or without a "results" entry,
        // and in that case null is passed unchanged into the ResultController constructor.
        ResultDataController resultData = null;
        Intent prevIntent = getIntent();

        if (prevIntent != null) {
            Bundle passedBundle = prevIntent.getExtras ();
            if (passedBundle != null) {
                // The cast needs the sender to have stored a ResultDataController under "results";
                // any other Serializable under that key throws ClassCastException here.
                resultData = (ResultDataController) passedBundle.getSerializable("results");
            }
        }

        // The controller gets the activity itself, so it can reach the views of the layout set
        // just above; setContentView must therefore run before this line.
        resultController = new ResultController(this, resultData);
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Stopping the service on resume means its notifications run only while this screen is
        // paused. The explicit class intent names the same component that onPause starts.
        Intent servicoDeNotificacao = new Intent(ResultActivity.this, NotificacoesService.class);
        stopService(servicoDeNotificacao);
    }

    @Override
    protected void onPause(){
        super.onPause();
        // The minutes are read from the controller's current options, so a time the user changed
        // on this screen is what the service gets under "minutosParaVoo"; for example, 92 minutes
        // set here reaches the service as 92.
        Bundle bundle = new Bundle();
        bundle.putInt("minutosParaVoo", resultController.getOpcoesDoUsuario().getMinutosParaVoo());
        Intent servicoDeNotificacao = new Intent(ResultActivity.this, NotificacoesService.class);
        servicoDeNotificacao.putExtras(bundle);
        startService(servicoDeNotificacao);
    }

    @Override
    protected void onDestroy(){
        // The countdown ends with the screen, so a closed screen is no longer refiltered.
        resultController.stopTime();
        // The controller's timer is stopped before the framework's own teardown runs in
        // super.onDestroy.
        super.onDestroy();
    }


    /**
     * Builds every object in memory with no network or storage access: user options, a list of
     * airport establishments with location details, one map location with metadata, and a latitude
     * and longitude for the result set.
     */
    private ResultDataController fakeData () {

        OpcoesDoUsuario opcoes = new OpcoesDoUsuario();
        opcoes.setMinutosParaVoo(92);
        opcoes.setTipoDeEmbarque(TipoDeEmbarque.NACIONAL);
        opcoes.setTipoDeServico(TipoDeServico.TODOS);

        List<EstabelecimentoDomain> listOfEstab = new ArrayList<>();

        EstabelecimentoDomain estabelecimento = new EstabelecimentoDomain();
        estabelecimento.setNome("Café do Ponto");
        // Service type and airport area are stored as enum ordinals, so reordering the constants
        // of TipoDeServico or AreaDoAeroporto changes what these stored ints mean.
        estabelecimento.setTipoDeServico(TipoDeServico.COMER.ordinal());

        LocalidadeDomain localidade = new LocalidadeDomain();
        localidade.setNome("Terminal 1");
        localidade.setAreaDoAeroporto(AreaDoAeroporto.EMBARQUE_NACIONAL.ordinal());

        DetalhesDeLocalidadeDomain detalhes = new DetalhesDeLocalidadeDomain();
        detalhes.setTelefone("19 55550100");
        detalhes.setLocalidade(localidade);
        // Only the first establishment gets two location details, one in national boarding and one
        // at check-in, both in this one list; each later establishment gets a one-entry list.
        List<DetalhesDeLocalidadeDomain> listOfPlaces = new ArrayList<>();
        listOfPlaces.add(detalhes);




        LocalidadeDomain localidade3 = new LocalidadeDomain();
        localidade3.setNome("Terminal A");
        localidade3.setAreaDoAeroporto(AreaDoAeroporto.CHECK_IN.ordinal());

        DetalhesDeLocalidadeDomain detalhes3 = new DetalhesDeLocalidadeDomain();
        detalhes3.setTelefone("19 55550100");
        detalhes3.setLocalidade(localidade3);

        listOfPlaces.add (detalhes3);

        // Only the first establishment has a site set; the others leave that field unset.
        estabelecimento.setSite("http://www.agencia.example");
        estabelecimento.setListaDeDetalhesDeLocalidades(listOfPlaces);
        estabelecimento.setDescricao("Terminal 1 perto dos banheiros");


        listOfEstab.add(estabelecimento);



        EstabelecimentoDomain estabelecimento1 = new EstabelecimentoDomain();
        estabelecimento1.setNome("Spolleto");
        estabelecimento1.setTipoDeServico(TipoDeServico.COMER.ordinal());

        LocalidadeDomain localidade1 = new LocalidadeDomain();
        localidade1.setNome("Terminal 2");
        localidade1.setAreaDoAeroporto(AreaDoAeroporto.EMBARQUE_NACIONAL.ordinal());

        DetalhesDeLocalidadeDomain detalhes1 = new DetalhesDeLocalidadeDomain();
        detalhes1.setTelefone("19 55550100");
        detalhes1.setLocalidade(localidade1);

        // Each later establishment gets its own list and its own LocalidadeDomain even when the
        // location name repeats, so changing one entry never alters another.
        List<DetalhesDeLocalidadeDomain> listOfPlaces1 = new ArrayList<>();
        listOfPlaces1.add (detalhes1);

        estabelecimento1.setListaDeDetalhesDeLocalidades(listOfPlaces1);
        estabelecimento1.setDescricao("Terminal 2 perto da Receita Federal");

        listOfEstab.add (estabelecimento1);


        EstabelecimentoDomain estabelecimento2 = new EstabelecimentoDomain();
        estabelecimento2.setNome("MacDonalds");
        estabelecimento2.setTipoDeServico(TipoDeServico.COMER.ordinal());

        LocalidadeDomain localidade2 = new LocalidadeDomain();
        localidade2.setNome("Terminal 2");
        localidade2.setAreaDoAeroporto(AreaDoAeroporto.EMBARQUE_NACIONAL.ordinal());

        DetalhesDeLocalidadeDomain detalhes2 = new DetalhesDeLocalidadeDomain();
        detalhes2.setTelefone("19 55550100");
        detalhes2.setLocalidade(localidade2);

        List<DetalhesDeLocalidadeDomain> listOfPlaces2 = new ArrayList<>();
        listOfPlaces2.add (detalhes2);

        estabelecimento2.setListaDeDetalhesDeLocalidades(listOfPlaces2);
        estabelecimento2.setDescricao("Terminal 2 perto da Receita Federal");

        listOfEstab.add (estabelecimento2);

        EstabelecimentoDomain estabelecimento3 = new EstabelecimentoDomain();
        estabelecimento3.setNome("Viena Express");
        estabelecimento3.setTipoDeServico(TipoDeServico.COMER.ordinal());

        LocalidadeDomain localidade6 = new LocalidadeDomain();
        localidade6.setNome("Terminal 2");
        localidade6.setAreaDoAeroporto(AreaDoAeroporto.EMBARQUE_NACIONAL.ordinal());

        DetalhesDeLocalidadeDomain detalhes6 = new DetalhesDeLocalidadeDomain();
        detalhes6.setTelefone("19 55550100");
        detalhes6.setLocalidade(localidade6);

        List<DetalhesDeLocalidadeDomain> listOfPlaces6 = new ArrayList<>();
        listOfPlaces6.add (detalhes6);

        estabelecimento3.setListaDeDetalhesDeLocalidades(listOfPlaces6);
        estabelecimento3.setDescricao("Terminal 2 perto da Receita Federal");

        listOfEstab.add (estabelecimento3);

        EstabelecimentoDomain estabelecimento4 = new EstabelecimentoDomain();
        estabelecimento4.setNome("Chili Beans");
        estabelecimento4.setTipoDeServico(TipoDeServico.COMPRAR.ordinal());

        LocalidadeDomain localidade7 = new LocalidadeDomain();
        localidade7.setNome("Terminal 2");
        localidade7.setAreaDoAeroporto(AreaDoAeroporto.EMBARQUE_NACIONAL.ordinal());

        DetalhesDeLocalidadeDomain detalhes7 = new DetalhesDeLocalidadeDomain();
        detalhes7.setTelefone("19 55550100");
        detalhes7.setLocalidade(localidade7);

        List<DetalhesDeLocalidadeDomain> listOfPlaces7 = new ArrayList<>();
        listOfPlaces7.add (detalhes7);

        estabelecimento4.setListaDeDetalhesDeLocalidades(listOfPlaces7);
        estabelecimento4.setDescricao("Terminal 2 perto da Receita Federal");

        listOfEstab.add(estabelecimento4);

        EstabelecimentoDomain estabelecimento6 = new EstabelecimentoDomain();
        estabelecimento6.setNome("Casa do Pão de Queijo");
        estabelecimento6.setTipoDeServico(TipoDeServico.COMER.ordinal());

        LocalidadeDomain localidade11 = new LocalidadeDomain();
        localidade11.setNome("Terminal A");
        localidade11.setAreaDoAeroporto(AreaDoAeroporto.EMBARQUE_INTERNACIONAL.ordinal());

        DetalhesDeLocalidadeDomain detalhes11 = new DetalhesDeLocalidadeDomain();
        detalhes11.setTelefone("19 55550100");
        detalhes11.setLocalidade(localidade11);

        List<DetalhesDeLocalidadeDomain> listOfPlaces11 = new ArrayList<>();
        listOfPlaces11.add (detalhes11);

        estabelecimento6.setListaDeDetalhesDeLocalidades(listOfPlaces11);
        estabelecimento6.setDescricao("Terminal A ");

        listOfEstab.add(estabelecimento6);

        EstabelecimentoDomain estabelecimento7 = new EstabelecimentoDomain();
        estabelecimento7.setNome("Exchange Câmbio");
        estabelecimento7.setTipoDeServico(TipoDeServico.SERVICOS.ordinal());

        LocalidadeDomain localidade12 = new LocalidadeDomain();
        localidade12.setNome("Terminal B");
        localidade12.setAreaDoAeroporto(AreaDoAeroporto.EMBARQUE_INTERNACIONAL.ordinal());

        DetalhesDeLocalidadeDomain detalhes12 = new DetalhesDeLocalidadeDomain();
        detalhes12.setTelefone("19 55550100");
        detalhes12.setLocalidade(localidade12);

        List<DetalhesDeLocalidadeDomain> listOfPlaces12 = new ArrayList<>();
        listOfPlaces12.add (detalhes12);

        estabelecimento7.setListaDeDetalhesDeLocalidades(listOfPlaces12);
        estabelecimento7.setDescricao("Terminal B ");

        listOfEstab.add(estabelecimento7);

        EstabelecimentoDomain estabelecimento8 = new EstabelecimentoDomain();
        estabelecimento8.setNome("Sala Vip Itaú");
        estabelecimento8.setTipoDeServico(TipoDeServico.DESCANSAR.ordinal());

        LocalidadeDomain localidade13 = new LocalidadeDomain();
        localidade13.setNome("Piso 1");
        localidade13.setAreaDoAeroporto(AreaDoAeroporto.CHECK_IN.ordinal());

        DetalhesDeLocalidadeDomain detalhes13 = new DetalhesDeLocalidadeDomain();
        detalhes13.setTelefone("19 55550100");
        detalhes13.setLocalidade(localidade13);

        List<DetalhesDeLocalidadeDomain> listOfPlaces13 = new ArrayList<>();
        listOfPlaces13.add (detalhes13);

        estabelecimento8.setListaDeDetalhesDeLocalidades(listOfPlaces13);
        estabelecimento8.setDescricao("Piso 1. Perto do checkin TAM");

        listOfEstab.add(estabelecimento8);

        EstabelecimentoDomain estabelecimento9 = new EstabelecimentoDomain();
        estabelecimento9.setNome("Aeroporto Tour");
        estabelecimento9.setTipoDeServico(TipoDeServico.PASSEAR.ordinal());

        LocalidadeDomain localidade14 = new LocalidadeDomain();
        localidade14.setNome("Piso 1");
        localidade14.setAreaDoAeroporto(AreaDoAeroporto.CHECK_IN.ordinal());

        DetalhesDeLocalidadeDomain detalhes14 = new DetalhesDeLocalidadeDomain();
        detalhes14.setTelefone("19 55550100");
        detalhes14.setLocalidade(localidade14);

        List<DetalhesDeLocalidadeDomain> listOfPlaces14 = new ArrayList<>();
        listOfPlaces14.add (detalhes14);

        estabelecimento9.setListaDeDetalhesDeLocalidades(listOfPlaces14);
        estabelecimento9.setDescricao("No balcão de informações");

        listOfEstab.add(estabelecimento9);













        // A single map location carrying category, website, phone, rating, distance, coordinates
        // and a thumbnail address.
        List<LocationDomain> listOfTripAdvisor = new ArrayList<>();

        LocationDomain locationDomain = new LocationDomain();
        locationDomain.setName("Almanaque Café");
        locationDomain.setCategory("restaurant");
        locationDomain.setOwnerWebsite("http://www.restaurante.example");
        locationDomain.setPhone("19 55550101");
        locationDomain.setRating(4.0f);
        locationDomain.setDistance(15.7f);
        locationDomain.setLatitude(-22.826939f);
        locationDomain.setLongitude(-47.079166f);
        locationDomain.setThumbnail("http://media-cdn.tripadvisor.com/media/photo-t/03/33/89/da/wan-convenience-store.jpg");

        listOfTripAdvisor.add(locationDomain);


        ResultDataController data = new ResultDataController();

        EstabelecimentosDoAeroporto establishments = new EstabelecimentosDoAeroporto();
        establishments.setListaDeEstabelecimentos(listOfEstab);
        data.setEstabelecimentosDoAeroporto(establishments);

        MapLocations mapData = new MapLocations();
        mapData.setLocationList(listOfTripAdvisor);
        Metadata met = new Metadata();
        // The metadata total is set on its own and is not derived from the one-element location
        // list above.
        met.setTotal(1235);
        mapData.setMetadata(met);

        data.setMapLocations(mapData);
        data.setOpcoesDoUsuario(opcoes);
        // These coordinates belong to the result set as a whole and are separate from the map
        // location's own latitude and longitude.
        data.setLat(-22.911638f);
        data.setLng(-43.166595f);

        return data;

    }

    /**
     * Packs the current minutes to flight and the boarding type into a new intent and registers it
     * as the activity result. It must run before the activity finishes so the result is in place
     * when the caller resumes. getTipoDeEmbarque() must not return null, or ordinal() throws
     * NullPointerException.
     */
    private void setResultsForBack () {
        Intent passedIntent = new Intent ();
        Bundle bundle = new Bundle ();

        bundle.putInt(TEMPO_PARA_VOO_KEYCODE, resultController.getOpcoesDoUsuario().getMinutosParaVoo());
        // The boarding type travels as its ordinal, so the receiver must turn the int back into a
        // value using the same order of TipoDeEmbarque constants.
        bundle.putInt(TIPO_DE_EMBARQUE_KEYCODE, resultController.getOpcoesDoUsuario().getTipoDeEmbarque().ordinal());
        passedIntent.putExtras(bundle);

        // The result code is RESULT_FIRST_USER (1), not RESULT_OK (-1), so the receiving
        // onActivityResult must test for RESULT_FIRST_USER.
        setResult(RESULT_FIRST_USER, passedIntent);
    }


    /**
     * These public void methods taking one View have the signature Android needs for handlers
     * bound through android:onClick; each one only forwards to the controller.
     */
    public void clickedOnTab (View view){
        // The clicked view is passed on so the controller can tell which tab was chosen.
        resultController.changeTab (view);
    }

    public void clickedTipoDeServico (View view){
        resultController.clickedTipoDeServico();
    }
    public void clickedTipoDeEmbarque (View view){
        resultController.clickedTipoDeEmbarque();
    }
    public void clickedHoraParaVoo (View view){
        // The view is forwarded to the controller, which opens the time picker dialog from it.
        resultController.showTimePickerDialog(view);
    }

    public void clickedToSearch (View view) {
        resultController.hideKeyboardFromSearch();
    }

    public void clickedVoltar(View view) {
        // The result is set before finish(), so the caller receives the current choices instead of
        // a cancelled result.
        setResultsForBack ();
        finish();
    }

    @Override
    public void onBackPressed() {
        // setResultsForBack runs before super.onBackPressed because the default back handling
        // finishes the activity, and a result set after that point would not reach the caller.
        setResultsForBack ();
        super.onBackPressed();
    }

    public void clickedConfig (View view) {
        // Starts the configuration screen without asking for a result, so nothing comes back from
        // it here. Opening it pauses this activity, which starts the notification service through
        // onPause.
        Intent passedIntent = new Intent(getApplicationContext(), ConfigActivity.class);
        startActivity(passedIntent);
    }


}
