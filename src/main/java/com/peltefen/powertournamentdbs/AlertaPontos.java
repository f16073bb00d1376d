/*
 * Plain bean holding a names string, a points string and an int radom, with a no-argument
 * constructor plus getters and setters so it can be built whole or filled field by field.
 */
package com.peltefen.powertournamentdbs;

public class AlertaPontos {
    private String nomes;
    private String pontos;
    private int radom;

    public AlertaPontos() {
    }

    public AlertaPontos(String nomes, String pontos, int radom) {
        this.nomes = nomes;
        this.pontos = pontos;
        this.radom = radom;
    }

    public String getNomes() {
        return nomes;
    }

    public void setNomes(String nomes) {
        this.nomes = nomes;
    }

    public int getRadom() {
        return radom;
    }

    public void setRadom(int radom) {
        this.radom = radom;
    }

    public String getPontos() {
        return pontos;
    }

    public void setPontos(String pontos) {
        this.pontos = pontos;
    }
}
