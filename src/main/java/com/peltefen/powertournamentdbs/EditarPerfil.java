package com.peltefen.powertournamentdbs;

//Editar o perfil salvo: a mesma tela do cadastro, que volta para Paginas
public class EditarPerfil extends Entrar {
}
