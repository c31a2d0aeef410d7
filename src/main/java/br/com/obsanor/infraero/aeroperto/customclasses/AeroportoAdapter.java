/*
 * Feeds a list of AeroportoDomain objects to an Android list widget, one row per airport showing
 * only its name. getCount, getItem and getItemId all read the same list, and getView builds each
 * row from getItem. The adapter keeps the list it is given and does not copy it, so later changes
 * to that list, or a new list passed to setListaDeAeroportos, change what the adapter reports.
 * Nothing in this class calls notifyDataSetChanged.
 */
package br.com.obsanor.infraero.aeroperto.customclasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.obsanor.infraero.aeroperto.R;
import br.com.obsanor.infraero.aeroperto.domain.AeroportoDomain;

import java.util.List;

public class AeroportoAdapter extends BaseAdapter {
	
	//Context do Android
    private Context mContext;
    //Lista de Aeroportos
    private List<AeroportoDomain> listaDeAeroportos ;

    /******************************************************************************
    *-----------------------Construtor-----------------------*
    ******************************************************************************/
    public AeroportoAdapter(Context c, List<AeroportoDomain> list_Aeroportos)
    {
        mContext = c;
        listaDeAeroportos = list_Aeroportos;
    }

    /******************************************************************************
    *-----------------------Métodos-----------------------*
    ******************************************************************************/

    /**
    * Pega o número de itens na Lista de Aeroportos
    */
    @Override
    public int getCount() 
    {
        // The list must not be null, because the constructor and setter store it as given and this
        // call would then throw NullPointerException.
        return listaDeAeroportos.size();
    }

    /**
    * Pega o Aeroporto na Posição Indicada
    */
    @Override
    public AeroportoDomain getItem(int position) 
    {
        return listaDeAeroportos.get(position);
    }

    /**
    * Pega o ID do Aeroporto Indicado
    */
    @Override
    public long getItemId(int position) 
    {
        // The row id is the airport's own id, not its position. With two airports whose ids are 7
        // and 3, position 1 gives id 3.
        return listaDeAeroportos.get(position).getIdAeroporto();
    }
    
    /**
    * Cria a linha formatada do Aeroporto.
    */
    @Override
    public View getView(int posicao, View convertView, ViewGroup parent)
    {
    	AeroportoDomain aeroporto = getItem(posicao);
        View view;
             
        // Instantia a View
        LayoutInflater li = LayoutInflater.from(mContext);
        // Each call inflates a new row from escolher_aeroporto_activity_row.
        view = li.inflate(R.layout.escolher_aeroporto_activity_row, null);
         
        // Define o Titulo
        TextView nomeAeroporto = (TextView)view.findViewById(R.id.nome_aeroporto);
        // The row shows only the name; other AeroportoDomain fields are not displayed.
        nomeAeroporto.setText(aeroporto.getNome());
        
        return view;
    }
    
    /******************************************************************************
    *-----------------------Get's & Set's-----------------------*
    ******************************************************************************/

    public List<AeroportoDomain> getListaDeAeroportos() 
    {
        return listaDeAeroportos;
    }

    /**
     * This only swaps the reference that the adapter methods read.
     */
    public void setListaDeAeroportos(List<AeroportoDomain> listaDeAeroportos) 
    {
        this.listaDeAeroportos = listaDeAeroportos;
    }

}
