/*
 * Signs an email pair up for newsletter 21 under vehicle 22, using the facade returned by
 * GmmFacadeFactory. The method first calls gmmFacade.login. When login returns null, a user is
 * created; for subscribers only, a UsuarioNewsLetters link and a UsuarioDados record are then
 * created and saved. When login finds the user, its alternative email is replaced and its existing
 * links are scanned for id 21. A link is added only if none is found, and the user is then saved.
 * The instance field temBarzilBriefing holds the result of that scan.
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
 * Cria mecanismo que realiza o opt-in de assinantes da newsletter do brazilbriefing.
 *
 */
public class ControllerBrazilBriefing {

	Logger log = Logger.getLogger(ControllerBrazilBriefing.class);
	
	/**
	 * Set to true only by the scan of an existing user's links and never reset in this class, so a
	 * true value from one call stays in place for later calls on the same instance.
	 */
	private boolean temBarzilBriefing = false;

	/**
	 * Manipula o processo de cadastro no site diário e a inscrição na mala direta Brazil BriefIng.
	 *
	 * @param email 			email de identificação do usuário
	 * @param emailAlternaitvo 	email alternativo de identificação do usuário
	 */
	public void handleNewsLetterOpt(String email, String emailAlternaitvo, 
			String ip, boolean isAssinante) throws GmmSqlException, GmmFacadeException {
		
		GmmFacade gmmFacade = (GmmFacade) GmmFacadeFactory.getGMMFacade();
		
		Veiculo veiculo = new Veiculo();
		veiculo.setIdVeiculo(22);
		
		Usuario user = new Usuario();
		user.setEmail(email);
		user.setEmailAlternativo(emailAlternaitvo);
		
		Usuario usuario = null;
		
		// A null result means no account matched the email pair and sends control to the creation
		// branch; any non-null user takes the update branch.
		usuario = gmmFacade.login(user, ip, veiculo);
		
		if(null == usuario){
			// The user returned by create, not the local template, is the one linked below.
			usuario = gmmFacade.create(user, ip, veiculo);
			
			// When isAssinante is false, a new user gets only the account, with no newsletter link
			// and no final save.
			if(isAssinante) {
				UsuarioDados usuarioDados = usuario.getUsuarioDados();
				if(null == usuarioDados) 
					usuarioDados = new UsuarioDados();
				
				List<UsuarioNewsLetters> usuarioNewsLetters = new ArrayList<UsuarioNewsLetters>();
				
				NewsLetters newsLetters = new NewsLetters();
				newsLetters.setIdNewsLetters(21);
			
				UsuarioNewsLetters usuarioNewsLetter = new UsuarioNewsLetters();
				usuarioNewsLetter.setAtivo(true);
				usuarioNewsLetter.setDtSelecao(new Date());
				usuarioNewsLetter.setNewsLetters(newsLetters);
				usuarioNewsLetter.setSms(false);
				usuarioNewsLetter.setUsuario(usuario);
				usuarioNewsLetter.setVeiculo(veiculo);
				// The link is persisted on its own before it is put in the list stored on
				// UsuarioDados.
				gmmFacade.create(usuarioNewsLetter);
				
				usuarioNewsLetters.add(usuarioNewsLetter);
				usuarioDados.setUsuarioNewsLetters(usuarioNewsLetters);
				usuarioDados.setUsuario(usuario);
				gmmFacade.create(usuarioDados);
				usuario.setUsuarioDados(usuarioDados);
				gmmFacade.save(usuario, ip, veiculo, "INSCRIÇÃO NEWS LETTERS BRAZIL BRIEFING");
			}
		
		}else{
			usuario.setEmailAlternativo(emailAlternaitvo);
			// A null result goes to the else branch, which builds a fresh list; an empty non-null
			// list goes through the scan, finds nothing and gets the link added.
			List<UsuarioNewsLetters> usuarioNewsLettersAntigo = gmmFacade.getUsuarioNewsLetters(usuario);
			
			if(null != usuarioNewsLettersAntigo){
				Iterator<UsuarioNewsLetters> iterator = usuarioNewsLettersAntigo.iterator();
				while (iterator.hasNext()) {
					UsuarioNewsLetters usuarioNewsLetter = (UsuarioNewsLetters) iterator.next();
						// The loop checks every entry with no early exit; one entry with id 21 is
						// enough to skip adding.
						if(usuarioNewsLetter.getNewsLetters().getIdNewsLetters() == 21){
							temBarzilBriefing = true;
					}					
				}
				
				UsuarioDados usuarioDados = usuario.getUsuarioDados();
				if(null == usuarioDados){
					usuarioDados = new UsuarioDados();
					usuarioDados.setUsuario(usuario);
					gmmFacade.create(usuarioDados);
				}	
				
				if(!temBarzilBriefing){
					NewsLetters newsLetters = new NewsLetters();
					newsLetters.setIdNewsLetters(21);
				
					UsuarioNewsLetters usuarioNewsLetter = new UsuarioNewsLetters();
					usuarioNewsLetter.setAtivo(true);
					usuarioNewsLetter.setDtSelecao(new Date());
					usuarioNewsLetter.setNewsLetters(newsLetters);
					usuarioNewsLetter.setSms(false);
					usuarioNewsLetter.setUsuario(usuario);
					usuarioNewsLetter.setVeiculo(veiculo);
					// The new link is appended to the list fetched from the facade, so
					// UsuarioDados receives the prior links plus this one.
					usuarioNewsLettersAntigo.add(usuarioNewsLetter);
					
					usuarioDados.setUsuarioNewsLetters(usuarioNewsLettersAntigo);
					
					gmmFacade.create(usuarioNewsLetter);
					usuario.setUsuarioDados(usuarioDados);
				}
				
			}else{
				UsuarioDados usuarioDados = usuario.getUsuarioDados();
				if(null == usuarioDados){
					usuarioDados = new UsuarioDados();
					usuarioDados.setUsuario(usuario);
					gmmFacade.create(usuarioDados);
				}				
				
				usuarioNewsLettersAntigo = new ArrayList<UsuarioNewsLetters>();
				
				NewsLetters newsLetters = new NewsLetters();
				newsLetters.setIdNewsLetters(21);
				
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
				
				usuario.setUsuarioDados(usuarioDados);
			}
			// Runs for both the null and non-null link cases, so an existing user is saved even
			// when no link was added.
			gmmFacade.save(usuario, ip, veiculo, "INSCRIÇÃO NEWS LETTERS BRAZIL BRIEFING");
		}
	
	}

}
