package br.com.obsanor.infraero.aeroperto.enums;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import br.com.obsanor.infraero.aeroperto.R;

public enum TipoDeServico {
    COMER,
    COMPRAR,
    SERVICOS,
    PASSEAR,
    DESCANSAR,
    TODOS,
    NENHUM;

    /**
     * Indexes 0 to 5 follow declaration order; 6 and any other value, negatives included, give
     * NENHUM. get(x.ordinal()) therefore returns x for every constant.
     */
    public static TipoDeServico get(int ordinal) {
        switch (ordinal) {
            case 0:
                return COMER;
            case 1:
                return COMPRAR;
            case 2:
                return SERVICOS;
            case 3:
                return PASSEAR;
            case 4:
                return DESCANSAR;
            case 5:
                return TODOS;
            default:
                return NENHUM;
        }
    }

    public static TipoDeServico getTripAdvisor(String type, String subType) {
        if ("restaurant".equalsIgnoreCase(type)) {
            return COMER;
        } else if ("hotel".equalsIgnoreCase(type)) {
            return DESCANSAR;
        } else if ("accommodation".equalsIgnoreCase(type)) {
            return DESCANSAR;
        } else if ("shopping".equalsIgnoreCase(subType)) {
            return COMPRAR;
        } else if ("gear_rentals".equalsIgnoreCase(subType)) {
            return SERVICOS;
        } else if ("attraction".equalsIgnoreCase(type)) {
            return PASSEAR;
        } else {
            return SERVICOS;
        }
    }

    @Override
    public String toString() {
        // NENHUM falls to the default and reads Tipo.
        switch (this) {
            case COMER:
                return "Comer";
            case COMPRAR:
                return "Comprar";
            case SERVICOS:
                return "Serviços";
            case PASSEAR:
                return "Passear";
            case DESCANSAR:
                return "Descansar";
            case TODOS:
                return "Todos";
            default:
                return "Tipo";
        }
    }

    /**
     * Returns a quoted phrase with a space on each side, so it can sit inside a longer sentence
     * about an empty result. NENHUM gets the bare word Tipo instead.
     */
    public String getTextoResultadoVazio() {
        switch (this) {
            case COMER:
                return " \"para comer\" ";
            case COMPRAR:
                return " \"para comprar\" ";
            case SERVICOS:
                return " \"de serviços\" ";
            case PASSEAR:
                return " \"para passear\" ";
            case DESCANSAR:
                return " \"para descansar\" ";
            case TODOS:
                return " \"de qualquer categoria\" ";
            default:
                return "Tipo";
        }
    }

    /**
     * Matching ignores case and expects the accented serviços, which matches SERVICOS's toString.
     * So every constant's toString text parses back to that constant, and NENHUM's Tipo gets there
     * by falling through. Null or unknown text gives NENHUM.
     */
    public static TipoDeServico getTipoDeServicoPorString(String tipo) {
        if ("comer".equalsIgnoreCase(tipo)) {
            return COMER;
        } else if ("comprar".equalsIgnoreCase(tipo)) {
            return COMPRAR;
        } else if ("serviços".equalsIgnoreCase(tipo)) {
            return SERVICOS;
        } else if ("descansar".equalsIgnoreCase(tipo)) {
            return DESCANSAR;
        } else if ("passear".equalsIgnoreCase(tipo)) {
            return PASSEAR;
        } else if ("todos".equalsIgnoreCase(tipo)) {
            return TODOS;
        } else {
            return NENHUM;
        }
    }

    public Drawable getOptionIcon(Resources res) {
        switch (this) {
            case COMER:
                return res.getDrawable(R.drawable.ic_option_comer);
            case COMPRAR:
                return res.getDrawable(R.drawable.ic_option_comprar);
            case SERVICOS:
                return res.getDrawable(R.drawable.ic_option_servicos);
            case PASSEAR:
                return res.getDrawable(R.drawable.ic_option_lazer);
            case DESCANSAR:
                return res.getDrawable(R.drawable.ic_option_descansar);
            default:
                return res.getDrawable(R.drawable.ic_option_servicos);
        }
    }

    public Drawable getPinMapDrawable(Resources res) {
        switch (this) {
            case COMER:
                return res.getDrawable(R.drawable.ic_pin_comer_map);
            case COMPRAR:
                return res.getDrawable(R.drawable.ic_pin_comprar_map);
            case SERVICOS:
                return res.getDrawable(R.drawable.ic_pin_servicos_map);
            case PASSEAR:
                return res.getDrawable(R.drawable.ic_pin_lazer_map);
            case DESCANSAR:
                return res.getDrawable(R.drawable.ic_pin_descansar_map);
            default:
                return res.getDrawable(R.drawable.ic_pin_servicos_map);
        }
    }

    /**
     * comLinha picks the pin with a line; false picks its semlinha counterpart. Each of the five
     * categories has both variants, and the default uses the services pair.
     */
    public Drawable getPinIcon(Resources res, boolean comLinha) {
        switch (this) {
            case COMER:
                return (comLinha ? res.getDrawable(R.drawable.ic_pin_comer) : res.getDrawable(R.drawable.ic_pin_comer_semlinha));
            case COMPRAR:
                return (comLinha ? res.getDrawable(R.drawable.ic_pin_comprar) : res.getDrawable(R.drawable.ic_pin_comprar_semlinha));
            case SERVICOS:
                return (comLinha ? res.getDrawable(R.drawable.ic_pin_servicos) : res.getDrawable(R.drawable.ic_pin_servicos_semlinha));
            case PASSEAR:
                return (comLinha ? res.getDrawable(R.drawable.ic_pin_lazer) : res.getDrawable(R.drawable.ic_pin_lazer_semlinha));
            case DESCANSAR:
                return (comLinha ? res.getDrawable(R.drawable.ic_pin_descansar) : res.getDrawable(R.drawable.ic_pin_descansar_semlinha));
            default:
                return (comLinha ? res.getDrawable(R.drawable.ic_pin_servicos) : res.getDrawable(R.drawable.ic_pin_servicos_semlinha));
        }
    }

    /**
     * The limpo pins follow the same category mapping, with the services pin as the fallback.
     */
    public Drawable getPinIconLimpo(Resources res) {
        switch (this) {
            case COMER:
                return res.getDrawable(R.drawable.ic_pin_comer_limpo);
            case COMPRAR:
                return res.getDrawable(R.drawable.ic_pin_comprar_limpo);
            case SERVICOS:
                return res.getDrawable(R.drawable.ic_pin_servicos_limpo);
            case PASSEAR:
                return res.getDrawable(R.drawable.ic_pin_lazer_limpo);
            case DESCANSAR:
                return res.getDrawable(R.drawable.ic_pin_descansar_limpo);
            default:
                return res.getDrawable(R.drawable.ic_pin_servicos_limpo);
        }
    }
}
