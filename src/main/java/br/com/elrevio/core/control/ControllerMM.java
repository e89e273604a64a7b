/*
 * Records a user's choice of the daily and weekly newsletters under vehicle 1. handleNewsLetterOpt
 * stores email, emailAlternativo and options in instance fields, then calls saveUser, which reads
 * them; the helpers therefore rely on that call having set them first. saveUser tries
 * gmmFacade.login and either updates the found user in saverUser or builds a new one in
 * saveNewUser, then saves the user once. Only the keys "diaria" and "semanal" of options are read;
 * their values are ignored, and an absent key never removes or deactivates an existing
 * subscription.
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
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Controller responsável por regras específicas do site de assinantes M&M.
 *
 */
public class ControllerMM {

	Logger log = Logger.getLogger(ControllerMM.class);
	/**
	 * Map keys that select newsletter 5 and newsletter 23 respectively.
	 */
	private static String DIARIA = "diaria";
	private static String SEMANAL = "semanal";

	/**
	 * Per-call input copied from handleNewsLetterOpt and read by saveUser, saverUser and
	 * saveNewUser; each call overwrites the previous values.
	 */
	private String email;
	private String emailAlternativo;
	private Map<String, String> options;

	/**
	 * Manipula o processo de cadastro ou alteração da adesão a News letter MM.
	 * 
	 * @param nome nome do usuário
	 * @param sobrenome sobre nome do usuário
	 * @param email email de identificação do usuário
	 * @param emailAlternativo email alternativo de identificação do usuário
	 * @param options newsletters escolhidas
	 * 
	 * @param ip ip do cliente usuário
	 */
	public void handleNewsLetterOpt(String nome, String sobrenome, String email, String emailAlternativo, Map<String, String> options, String ip) {
		this.email = email;
		this.emailAlternativo = emailAlternativo;
		this.options = options;
		
		// Nothing is saved when email is null or empty, or when options is null or empty; a map
		// with neither known key still passes and saves the user without any link.
		if (email!= null && !"".equals(email) && options != null&&options.size()>0)
			try {
				// saveUser declares no exceptions, so these catches compile only because both
				// types are unchecked; any such failure is logged as a warning and not passed to
				// the caller.
				saveUser(nome, sobrenome, ip);
			} catch (GmmFacadeException e) {
				log.warn("Falha ao gravar adesão de news letters m&m", e);
			} catch (GmmSqlException e) {
				log.warn("Falha ao gravar adesão de news letters m&m", e);
			}
	}

	/**
	 * Método responsável por cadastrar/ editar a adesão do usuário as newsletter
	 */
	private void saveUser(String nome, String sobrenome, String ip) {
		GmmFacade gmmFacade = (GmmFacade) GmmFacadeFactory.getGMMFacade();

		boolean temDiaria = false;
		boolean temSemanal = false;
		
		Veiculo veiculo = new Veiculo();
		veiculo.setIdVeiculo(1);
		
		Usuario user = new Usuario();
		user.setEmail(email);
		user.setEmailAlternativo(emailAlternativo);
		
		Usuario usuario = null;
		// Any GmmFacadeException thrown in this block, whether by login, saverUser or saveNewUser,
		// falls back to saveNewUser.
		try {
		usuario = gmmFacade.login(user, ip, veiculo);
		
			if(null != usuario){
				saverUser(nome, sobrenome, gmmFacade, temDiaria, temSemanal, veiculo, usuario);
				
			}else{
				usuario = saveNewUser(nome, sobrenome, ip, gmmFacade, veiculo);
				
			}
		} catch (GmmFacadeException e) {
			usuario = saveNewUser(nome, sobrenome, ip, gmmFacade, veiculo);
		}
		// Runs after either branch; the user passed here carries the UsuarioDados set by the
		// helper.
		gmmFacade.save(usuario, ip, veiculo, "INSCRIÇÃO NEWS LETTERS MEM");
	}

	/**
	 * Updates a found user: replaces the alternative email, ensures a UsuarioDados with the new
	 * name fields, and adds a link for each requested newsletter the user lacks. The temDiaria and
	 * temSemanal arguments arrive as false from saveUser and act as locals.
	 */
	private void saverUser(String nome, String sobrenome, GmmFacade gmmFacade,
			boolean temDiaria, boolean temSemanal, Veiculo veiculo,
			Usuario usuario) {
		// The catalogue is loaded so the daily link can point at the stored newsletter with id 5.
		List<NewsLetters> newsLettersOrig = gmmFacade.getNewsLetters();
		usuario.setEmailAlternativo(emailAlternativo);
		UsuarioDados usuarioDados = usuario.getUsuarioDados();
		if(null == usuarioDados){
			usuarioDados = new UsuarioDados();
			usuarioDados.setUsuario(usuario);
			gmmFacade.create(usuarioDados);
			usuario.setUsuarioDados(usuarioDados);
		}
		usuarioDados.setUsuario(usuario);
		usuarioDados.setNome(nome);
		usuarioDados.setSobernome(sobrenome);
		
		List<UsuarioNewsLetters> usuarioNewsLetters = gmmFacade.getUsuarioNewsLetters(usuario);
		// A null or empty list of current links goes to the else branch, which adds the requested
		// newsletters without any duplicate check.
		if(null != usuarioNewsLetters && !usuarioNewsLetters.isEmpty()){
			Iterator<UsuarioNewsLetters> iterator = usuarioNewsLetters.iterator();
			while(iterator.hasNext()){
		      UsuarioNewsLetters usuarioNewsLetter = (UsuarioNewsLetters)iterator.next();
		      // Every link is examined; for example, links with ids 5 and 9 set temDiaria only, so
		      // only a requested weekly subscription is added below.
		      if(usuarioNewsLetter.getNewsLetters().getIdNewsLetters() == 5){
		    	  temDiaria = true;
		      }
		      if(usuarioNewsLetter.getNewsLetters().getIdNewsLetters() == 23){
		    	  temSemanal = true;
		      }
		    }
			
			if(!temDiaria && options.containsKey(DIARIA)){

				NewsLetters newsLetters = new NewsLetters();
				// If the catalogue has no entry with id 5, the link keeps the freshly built
				// NewsLetters, whose id is never set.
				for(NewsLetters newsLetterOrig : newsLettersOrig){
					if(newsLetterOrig.getIdNewsLetters()==5)
						newsLetters = newsLetterOrig;
				}
				UsuarioNewsLetters usuarioNewsLetter = new UsuarioNewsLetters();
				usuarioNewsLetter.setAtivo(true);
				usuarioNewsLetter.setDtSelecao(new Date());
				usuarioNewsLetter.setNewsLetters(newsLetters);
				usuarioNewsLetter.setSms(false);
				usuarioNewsLetter.setUsuario(usuario);
				usuarioNewsLetter.setVeiculo(veiculo);
				gmmFacade.create(usuarioNewsLetter);
			}
			
			if(!temSemanal && options.containsKey(SEMANAL)){
				
				NewsLetters newsLetters = new NewsLetters();
				// The weekly newsletter is not looked up in the catalogue; a new instance carries
				// id 23.
				newsLetters.setIdNewsLetters(23);
				
				UsuarioNewsLetters usuarioNewsLetter = new UsuarioNewsLetters();
				usuarioNewsLetter.setAtivo(true);
				usuarioNewsLetter.setDtSelecao(new Date());
				usuarioNewsLetter.setNewsLetters(newsLetters);
				usuarioNewsLetter.setSms(false);
				usuarioNewsLetter.setUsuario(usuario);
				usuarioNewsLetter.setVeiculo(veiculo);
				usuarioNewsLetter.setVeiculo(veiculo);
				gmmFacade.create(usuarioNewsLetter);
			}
			
		}else{
			usuarioNewsLetters = new ArrayList<UsuarioNewsLetters>();
			if(options.containsKey(DIARIA)){

				NewsLetters newsLetters = new NewsLetters();
				for(NewsLetters newsLetterOrig : newsLettersOrig){
					if(newsLetterOrig.getIdNewsLetters()==5)
						newsLetters = newsLetterOrig;
				}
				
				UsuarioNewsLetters usuarioNewsLetter = new UsuarioNewsLetters();
				usuarioNewsLetter.setAtivo(true);
				usuarioNewsLetter.setDtSelecao(new Date());
				usuarioNewsLetter.setNewsLetters(newsLetters);
				usuarioNewsLetter.setSms(false);
				usuarioNewsLetter.setUsuario(usuario);
				usuarioNewsLetter.setVeiculo(veiculo);
				gmmFacade.create(usuarioNewsLetter);
				usuarioNewsLetters.add(usuarioNewsLetter);
			}
			
			if(options.containsKey(SEMANAL)){
				NewsLetters newsLetters = new NewsLetters();
				newsLetters.setIdNewsLetters(23);
				
				UsuarioNewsLetters usuarioNewsLetter = new UsuarioNewsLetters();
				usuarioNewsLetter.setAtivo(true);
				usuarioNewsLetter.setDtSelecao(new Date());
				usuarioNewsLetter.setNewsLetters(newsLetters);
				usuarioNewsLetter.setSms(false);
				usuarioNewsLetter.setUsuario(usuario);
				usuarioNewsLetter.setVeiculo(veiculo);
				usuarioNewsLetters.add(usuarioNewsLetter);
				gmmFacade.create(usuarioNewsLetter);
			}
		}
		// Whichever list the branch holds, fetched or newly built, replaces the one on
		// UsuarioDados.
		usuarioDados.setUsuarioNewsLetters(usuarioNewsLetters);
		usuario.setUsuarioDados(usuarioDados);
	}

	/**
	 * Builds a new user from the stored email fields via create, ensures its UsuarioDados, sets
	 * the names and creates one link per requested key; the caller performs the final save.
	 */
	private Usuario saveNewUser(String nome, String sobrenome, String ip, GmmFacade gmmFacade, Veiculo veiculo) {
		Usuario usuario = new Usuario();
		usuario.setEmail(email);
		usuario.setEmailAlternativo(emailAlternativo);
		usuario = gmmFacade.create(usuario, ip, veiculo);
		UsuarioDados usuarioDados = usuario.getUsuarioDados();
		if(null == usuarioDados){
			usuarioDados = new UsuarioDados();
			usuarioDados.setUsuario(usuario);
			gmmFacade.create(usuarioDados);
			usuario.setUsuarioDados(usuarioDados);
		}
		usuarioDados.setNome(nome);
		usuarioDados.setSobernome(sobrenome);
		
		// This list always starts empty, so no duplicate check is made before adding links.
		List<UsuarioNewsLetters> usuarioNewsLetters = new ArrayList<UsuarioNewsLetters>();
		if(options.containsKey(DIARIA)){

			// FIXME usar o gmmFacade.getNewsLetters(); para resgatar e usar o 5
			NewsLetters newsLetters = new NewsLetters();
			newsLetters.setIdNewsLetters(5);
			
			UsuarioNewsLetters usuarioNewsLetter = new UsuarioNewsLetters();
			usuarioNewsLetter.setAtivo(true);
			usuarioNewsLetter.setDtSelecao(new Date());
			usuarioNewsLetter.setNewsLetters(newsLetters);
			usuarioNewsLetter.setSms(false);
			usuarioNewsLetter.setUsuario(usuario);
			usuarioNewsLetter.setVeiculo(veiculo);
			usuarioNewsLetters.add(usuarioNewsLetter);
			gmmFacade.create(usuarioNewsLetter);
		}
		
		if(options.containsKey(SEMANAL)){
			NewsLetters newsLetters = new NewsLetters();
			newsLetters.setIdNewsLetters(23);
			
			UsuarioNewsLetters usuarioNewsLetter = new UsuarioNewsLetters();
			usuarioNewsLetter.setAtivo(true);
			usuarioNewsLetter.setDtSelecao(new Date());
			usuarioNewsLetter.setNewsLetters(newsLetters);
			usuarioNewsLetter.setSms(false);
			usuarioNewsLetter.setUsuario(usuario);
			usuarioNewsLetter.setVeiculo(veiculo);
			usuarioNewsLetters.add(usuarioNewsLetter);
			gmmFacade.create(usuarioNewsLetter);
		}
		usuarioDados.setUsuarioNewsLetters(usuarioNewsLetters);
		return usuario;
	}
}
