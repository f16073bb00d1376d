/*
 * Data model for one entry under PessoasOlineJapones, filled by FirebaseListAdapter through its
 * getters and setters. A child missing in the database leaves its String property null and
 * mensagemTime 0.
 */
package com.peltefen.powertournamentdbs;

import java.util.Date;

public class OnlinesLista {
    private String mensagemUser;
    private String imagemPerfil;
    private String telefone;
    private String online;
    private String alertaMensagens;
    private long mensagemTime;

    /**
     * Note the parameter order: alertaMensagens comes before online. The timestamp is the creation
     * time in milliseconds since the epoch, not a passed value.
     */
    public OnlinesLista(String  mensagemUser, String imagemPerfil, String telefone, String alertaMensagens, String online){
        this.mensagemUser = mensagemUser;
        this.imagemPerfil = imagemPerfil;
        this.telefone = telefone;
        this.online = online;
        this.alertaMensagens = alertaMensagens;
        this.mensagemTime= new Date().getTime();
    }

    /**
     * Firebase needs this no-argument constructor to create an instance before filling its
     * properties from a snapshot.
     */
    public OnlinesLista() {
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getAlertaMensagens() {
        return alertaMensagens;
    }

    public void setAlertaMensagens(String alertaMensagens) {
        this.alertaMensagens = alertaMensagens;
    }

    public String getImagemPerfil() {
        return imagemPerfil;
    }

    public void setImagemPerfil(String imagemPerfil) {
        this.imagemPerfil = imagemPerfil;
    }

    public String getMensagemUser() {
        return mensagemUser;
    }

    public void setMensagemUser(String mensagemUser) {
        this.mensagemUser = mensagemUser;
    }

    public long getMensagemTime() {
        return mensagemTime;
    }

    public void setMensagemTime(long mensagemTime) {
        this.mensagemTime = mensagemTime;
    }
}
