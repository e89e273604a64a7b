/*
 * Subscribes an email pair to newsletter 22 under vehicle 21, creating the user when
 * gmmFacade.login finds none. Once the user exists, a UsuarioDados record is ensured and the
 * user's current links are scanned for id 22. A new active, non-SMS link is created only when no
 * match is found. Every path ends in one save of the user.
 */
package br.com.elrevio.core.control;

import br.com.elrevio.core.exception.GmmFacadeException;
import br.com.elrevio.core.exception.GmmSqlException;
import br.com.elrevio.core.facade.GmmFacade;
import br.com.elrevio.core.facade.GmmFacadeFactory;
import br.com.elrevio.entity.mmprod.NewsLetters;
import br.com.elrevio.entity.mmprod.Usuario;
import br.com.elrevio.entity.mmprod.UsuarioDados;
import br.com.elrevio.entity.mmprod.UsuarioNewsLetters;
import br.com.elrevio.entity.mmprod.Veiculo;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Cria mecanismo que realiza o opt-in de assinantes da newsletter do CANNES LIONS.
 *
 */
public class ControllerCannes {

	Logger log = Logger.getLogger(ControllerCannes.class);

	/**
	 * Manipula o processo de cadastro no site diário e a inscrição na mala direta Cannes Lions.
	 *
	 * @param email 			email de identificação do usuário
	 * @param emailAlternativo 	email alternativo de identificação do usuário
	 */
	public void handleNewsLetterOpt(String email, String emailAlternativo, String ip) throws GmmSqlException, GmmFacadeException {
		
		GmmFacade gmmFacade = (GmmFacade) GmmFacadeFactory.getGMMFacade();
		
		Veiculo veiculo = new Veiculo();
		veiculo.setIdVeiculo(21);
		
		Usuario user = new Usuario();
		user.setEmail(email);
		user.setEmailAlternativo(emailAlternativo);
		
		Usuario usuario = null;
		// Local to each call, so a match found for one user does not carry into the next call.
		boolean temCannes = false;
		
		usuario = gmmFacade.login(user, ip, veiculo);
		
		if(null == usuario){
			usuario = new Usuario();
			usuario.setEmail(email);
			usuario.setEmailAlternativo(emailAlternativo);
			// A missing user is persisted through save, not create, and then continues through the
			// same steps below as a found user.
			gmmFacade.save(usuario, ip, veiculo, "CADASTRO NEWS LETTERS CANNES");
		}
		
		UsuarioDados usuarioDados = usuario.getUsuarioDados();
		// Created and attached only when the user has none; an existing record is reused as it is.
		if(null == usuarioDados){
			usuarioDados = new UsuarioDados();
			usuarioDados.setUsuario(usuario);
			gmmFacade.create(usuarioDados);
			usuario.setUsuarioDados(usuarioDados);
			
		}
		
		List<UsuarioNewsLetters> usuarioNewsLettersAntigo = gmmFacade.getUsuarioNewsLetters(usuario);
		
		// Null and empty are handled alike: both go to the else branch, which starts a new list
		// holding only the newsletter 22 link.
		if(null != usuarioNewsLettersAntigo && !usuarioNewsLettersAntigo.isEmpty()){
			Iterator<UsuarioNewsLetters> iterator = usuarioNewsLettersAntigo.iterator();
			while(iterator.hasNext()){
		      UsuarioNewsLetters usuarioNewsLetter = (UsuarioNewsLetters)iterator.next();
		      // Every entry is checked; any one with id 22 suppresses the new link, so repeat
		      // calls do not add duplicates.
		      if(usuarioNewsLetter.getNewsLetters().getIdNewsLetters() == 22){
		    	  temCannes = true;
		      }
		    }
			
			if(!temCannes){
				NewsLetters newsLetters = new NewsLetters();
				newsLetters.setIdNewsLetters(22);
				
				UsuarioNewsLetters usuarioNewsLetter = new UsuarioNewsLetters();
				usuarioNewsLetter.setAtivo(true);
				usuarioNewsLetter.setDtSelecao(new Date());
				usuarioNewsLetter.setNewsLetters(newsLetters);
				usuarioNewsLetter.setSms(false);
				usuarioNewsLetter.setUsuario(usuario);
				usuarioNewsLetter.setVeiculo(veiculo);
				// The new link is appended to the fetched list, which then replaces the list on
				// UsuarioDados.
				usuarioNewsLettersAntigo.add(usuarioNewsLetter);
				gmmFacade.create(usuarioNewsLetter);
				usuarioDados.setUsuarioNewsLetters(usuarioNewsLettersAntigo);
			}
			
		}else{
			usuarioNewsLettersAntigo = new ArrayList<UsuarioNewsLetters>();
			NewsLetters newsLetters = new NewsLetters();
			newsLetters.setIdNewsLetters(22);
			
			UsuarioNewsLetters usuarioNewsLetter = new UsuarioNewsLetters();
			usuarioNewsLetter.setAtivo(true);
			usuarioNewsLetter.setDtSelecao(new Date());
			usuarioNewsLetter.setNewsLetters(newsLetters);
			usuarioNewsLetter.setSms(false);
			usuarioNewsLetter.setUsuario(usuario);
			usuarioNewsLetter.setVeiculo(veiculo);
			gmmFacade.create(usuarioNewsLetter);
			
			usuarioNewsLettersAntigo.add(usuarioNewsLetter);
			usuarioDados.setUsuarioNewsLetters(usuarioNewsLettersAntigo);
			usuarioDados.setUsuario(usuario);
		}
		
		// Reached on every path, including when the user already had newsletter 22 and nothing
		// changed.
		gmmFacade.save(usuario, ip, veiculo, "INSCRIÇÃO NEWS LETTERS CANNES");
		
	}
	
}
