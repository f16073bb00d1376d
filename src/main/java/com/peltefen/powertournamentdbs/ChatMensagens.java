/*
 * Model of one chat message: text, sender name, profile picture, phone, audio and image links with
 * their storage references, like, gif and points. The no-argument constructor and the getter and
 * setter pairs let Firebase's object mapping read and write it by property name. Building a
 * message with the full constructor stamps mensagemTime with the current time.
 */
package com.peltefen.powertournamentdbs;

import java.util.Date;

public class ChatMensagens {
    /**
     * All values are kept as strings, including like and points; any counting on them happens
     * outside this class.
     */
    private String mensagemText, mensagemUser, imagemPerfil, telefone, linkaudio, pegarReferenceLink, linkImagem, pegarReferenceLinkImagem, like, gif, pontos;
    /**
     * Milliseconds since the epoch; stays 0 after the no-argument constructor until
     * setMensagemTime sets it, for example when the object is filled from a database snapshot.
     */
    private long mensagemTime;

    /**
     * Needed for deserialization, which creates the object empty and then calls the setters.
     */
    public ChatMensagens() {
    }

    public ChatMensagens(String mensagemText, String mensagemUser, String imagemPerfil, String telefone, String linkaudio, String pegarReferenceLink, String linkImagem, String pegarReferenceLinkImagem, String like, String gif,String pontos) {
        this.mensagemText = mensagemText;
        this.mensagemUser = mensagemUser;
        this.imagemPerfil = imagemPerfil;
        this.telefone = telefone;
        this.linkaudio = linkaudio;
        this.pegarReferenceLink = pegarReferenceLink;
        this.linkImagem = linkImagem;
        this.pegarReferenceLinkImagem = pegarReferenceLinkImagem;
        this.like = like;
        this.gif = gif;
        this.pontos = pontos;

        // The time comes from the device clock at creation, not from any server.
        mensagemTime = new Date().getTime();
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getPontos() {
        return pontos;
    }

    public void setPontos(String pontos) {
        this.pontos = pontos;
    }

    public String getGif() {
        return gif;
    }

    public void setGif(String gif) {
        this.gif = gif;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public String getPegarReferenceLink() {
        return pegarReferenceLink;
    }

    public void setPegarReferenceLink(String pegarReferenceLink) {
        this.pegarReferenceLink = pegarReferenceLink;
    }

    public String getLinkImagem() {
        return linkImagem;
    }

    public void setLinkImagem(String linkImagem) {
        this.linkImagem = linkImagem;
    }

    public String getPegarReferenceLinkImagem() {
        return pegarReferenceLinkImagem;
    }

    public void setPegarReferenceLinkImagem(String pegarReferenceLinkImagem) {
        this.pegarReferenceLinkImagem = pegarReferenceLinkImagem;
    }

    public String getImagemPerfil() {
        return imagemPerfil;
    }

    public void setImagemPerfil(String imagemPerfil) {
        this.imagemPerfil = imagemPerfil;
    }

    public String getMensagemText() {
        return mensagemText;
    }

    public void setMensagemText(String mensagemText) {
        this.mensagemText = mensagemText;
    }

    public String getMensagemUser() {
        return mensagemUser;
    }

    public void setMensagemUser(String mensagemUser) {
        this.mensagemUser = mensagemUser;
    }

    public String getLinkaudio() {
        return linkaudio;
    }

    public void setLinkaudio(String linkaudio) {
        this.linkaudio = linkaudio;
    }

    public long getMensagemTime() {
        return mensagemTime;
    }

    public void setMensagemTime(long mensagemTime) {
        this.mensagemTime = mensagemTime;
    }
}
