/*
 * Holder for one ranking row, with image, name, points and number all kept as strings. Values are
 * set only by the four-argument constructor; the empty constructor leaves all four null.
 */
package com.peltefen.powertournamentdbs;

public class RankingLista {
    private String imagem;
    private String nome;
    private String pontos;
    private String numero;

    public RankingLista(String imagem, String nome, String pontos, String numero){
        this.imagem = imagem;
        this.nome = nome;
        this.pontos = pontos;
        this.numero = numero;
    }

    public RankingLista() {
    }

    public String getImagem() {
        return imagem;
    }

    public String getNome() {
        return nome;
    }

    public String getPontos() {
        return pontos;
    }

    public String getNumero() {
        return numero;
    }
}
