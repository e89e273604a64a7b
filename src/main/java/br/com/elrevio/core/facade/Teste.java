/*
 * A main entry point plus private static routines that move contact data into user records through
 * facades obtained from FacadeFactory and GmmFacadeFactory. main runs only testeGmmSac, and no
 * method in this class calls the other routines. The migration routines all read every contact
 * from the Mmonline facade, look up a matching Usuario through MmProdFacade, and then either
 * update that user or build a new one. They then attach dependent objects that point back at the
 * user, such as UsuarioDados, Acesso, LogAlteracao, Endereco, Telefone and UsuarioNewsLetters.
 * Contact flags count as true only when they equal "S", ignoring case.
 */
package br.com.elrevio.core.facade;

import br.com.elrevio.core.util.GmmMd5Util;
import br.com.elrevio.entity.mmonline.Contato;
import br.com.elrevio.entity.mmonline.ContatoDados;
import br.com.elrevio.entity.mmprod.Acesso;
import br.com.elrevio.entity.mmprod.Empresa;
import br.com.elrevio.entity.mmprod.Endereco;
import br.com.elrevio.entity.mmprod.LogAlteracao;
import br.com.elrevio.entity.mmprod.NewsLetters;
import br.com.elrevio.entity.mmprod.Porte;
import br.com.elrevio.entity.mmprod.RamoDeAtividade;
import br.com.elrevio.entity.mmprod.Telefone;
import br.com.elrevio.entity.mmprod.Usuario;
import br.com.elrevio.entity.mmprod.UsuarioDados;
import br.com.elrevio.entity.mmprod.UsuarioNewsLetters;
import br.com.elrevio.entity.mmprod.Veiculo;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Holds no fields, so the routines share no state and each one obtains its facades from the
 * factories itself.
 */
public class Teste {

	/**
	 * Ignores args. It runs the SAC facade call first, then writes one log4j info line and one
	 * line to standard output.
	 */
	public static void main(String[] args) {

		Logger log = Logger.getLogger(Teste.class);
		testeGmmSac();
		log.info("mensagem");
		System.out.println("koto");

	}

	/**
	 * Everything this routine does comes from the facade's teste() method.
	 */
	private static void testeGmmSac() {

		IGmmSacFacade sacFacade = GmmFacadeFactory.getSacFacade();
		
		sacFacade.teste();

	}

	private static void testeCargo() {

		// The cast succeeds only if the factory returns an actual GmmFacade; any other
		// implementation of its return type throws ClassCastException here.
		GmmFacade mmProdFacade = (GmmFacade) GmmFacadeFactory
				.getGMMFacade();

		// Passes null as the argument and prints the result through its toString.
		System.out.println(mmProdFacade.getEstados(null));

	}

	private static void testeAssinantes() {

		IGmmAssFacade selecaoFacade = GmmFacadeFactory
				.getAssFacade();

		// The returned value is discarded, so only the call's side effects matter.
		selecaoFacade.getClientes();

		System.err.println("koto");

	}

	private static void testeUsuario() {

		MmProdFacade mmProdFacade = (MmProdFacade) FacadeFactory
				.getMmProdFacade();

		// Fetches the user with the fixed id 1033. If the lookup yields null, the next line throws
		// NullPointerException.
		Usuario u = mmProdFacade.getUsuario(Integer.valueOf(1033));

		// The cast succeeds only when the returned collection object really is a List.
		List<Acesso> lAcesso = (List<Acesso>) u.getAcessos();

		List<Endereco> lEndereco = (List<Endereco>) u.getUsuarioDados()
				.getEnderecos();

		System.out.println("koto");

	}

	/**
	 * Has an empty body, so calling it does nothing.
	 */
	private static void adicionaDados() {

	}

	/**
	 * Matches contacts to users by login e-mail. Missing users are created with a UsuarioDados,
	 * and existing users have their active flag, registration date and vehicle refreshed. Both
	 * paths add subscriptions to newsletter ids 2 and 3 according to the contact's flags. The
	 * update path first reads the user's current subscriptions, so it never adds a second row for
	 * an id the user already has.
	 */
	private static void proxxima() {

		MmonlineFacade facadeMmol = (MmonlineFacade) FacadeFactory
				.getMmonlineFacade();

		MmProdFacade mmProdFacade = (MmProdFacade) FacadeFactory
				.getMmProdFacade();

		List<Contato> contatos = facadeMmol.getMmonlineContatos();

		for (Contato contato : contatos) {

			// This is the only routine here that matches by e-mail; saveAddress, atualizaEmpresa
			// and saveUsuario match on the contact's id_usuario.
			Usuario usuario = mmProdFacade.getUsuario(contato.getEmail_login());

			// CRIA USUARIO

			if (null == usuario) {

				usuario = new Usuario();

				// Unlike saveAddress, getCad_ativo() is not null-checked here, so a contact whose
				// value is null throws NullPointerException on this line.
				usuario.setAtivo(contato.getCad_ativo().equalsIgnoreCase("S"));

				usuario.setDtCadastro(contato.getDt_cadastro());

				usuario.setEmail(contato.getEmail_login());

				Veiculo veiculo = new Veiculo();
				// Only the id is set on this Veiculo, and it is always the fixed value 2.
				veiculo.setIdVeiculo(2);

				usuario.setVeiculos(veiculo);

				// Order matters here: the user is created first, then the UsuarioDados that
				// references it is created, and only then is the back-link set and the user saved
				// again.
				mmProdFacade.create(usuario);

				UsuarioDados uDados = new UsuarioDados();
				uDados.setUsuario(usuario);
				mmProdFacade.create(uDados);

				usuario.setUsuarioDados(uDados);

				// salva dados pessoais
				mmProdFacade.save(usuario);

				// dados newsletter diaria

				if (null != contato.getDados()
						&& null != contato.getDados().getPROXXIMA_NEWS()
						&& contato.getDados().getPROXXIMA_NEWS()
								.equalsIgnoreCase("S")) {

					// Reached only when getDados() is non-null and PROXXIMA_NEWS equals "S" in any
					// case. The null checks come first, so equalsIgnoreCase is never called on
					// null. "s" qualifies, while null or "N" skips the block.
					UsuarioNewsLetters usuarioNewsLetters = new UsuarioNewsLetters();

					NewsLetters nl = new NewsLetters();
					nl.setIdNewsLetters(2);

					usuarioNewsLetters.setNewsLetters(nl);

					// The veiculo variable is reused, but each subscription gets its own new
					// Veiculo with id 2.
					veiculo = new Veiculo();
					veiculo.setIdVeiculo(2);

					usuarioNewsLetters.setVeiculo(veiculo);

					usuarioNewsLetters.setAtivo(true);

					// The selection date is the contact's registration date, not the time this
					// routine runs.
					usuarioNewsLetters.setDtSelecao(contato.getDt_cadastro());

					usuarioNewsLetters.setUsuario(usuario);

					// salva news letter
					mmProdFacade.create(usuarioNewsLetters);

				}

				// dados newsletter semanal

				if (null != contato.getDados()
						&& null != contato.getDados().getPROXXIMA_NEWS_SEMAN()
						&& contato.getDados().getPROXXIMA_NEWS_SEMAN()
								.equalsIgnoreCase("S")) {

					// Independent of the previous block, so a contact with both flags set to "S"
					// gets two subscription rows, one with id 2 and one with id 3.
					UsuarioNewsLetters usuarioNewsLetters = new UsuarioNewsLetters();

					NewsLetters nl = new NewsLetters();
					nl.setIdNewsLetters(3);

					usuarioNewsLetters.setNewsLetters(nl);

					veiculo = new Veiculo();
					veiculo.setIdVeiculo(2);

					usuarioNewsLetters.setVeiculo(veiculo);

					usuarioNewsLetters.setAtivo(true);

					usuarioNewsLetters.setDtSelecao(contato.getDt_cadastro());

					usuarioNewsLetters.setUsuario(usuario);

					// salva news letter
					mmProdFacade.create(usuarioNewsLetters);

				}

			} else // USUARIO JA ESTA CADASTRADO
			{

				// This branch saves the user and reads subscriptions through GmmFacade, but it
				// still creates new subscriptions through MmProdFacade.
				GmmFacade gmmFacade = (GmmFacade) GmmFacadeFactory
						.getGMMFacade();

				// The e-mail is left as it is because it already equals the contact's login, which
				// is what matched the user.
				usuario.setAtivo(contato.getCad_ativo().equalsIgnoreCase("S"));

				usuario.setDtCadastro(contato.getDt_cadastro());

				Veiculo veiculo = new Veiculo();
				veiculo.setIdVeiculo(2);

				usuario.setVeiculos(veiculo);

				// The user is saved before its subscriptions are read.
				gmmFacade.save(usuario);

				List<UsuarioNewsLetters> unl = gmmFacade
						.getUsuarioNewsLetters(usuario);

				boolean temDiaria = false;

				boolean temSemanal = false;

				// Example: existing ids [2, 7] set temDiaria to true and leave temSemanal false,
				// so only the id 3 subscription can be added below.
				for (UsuarioNewsLetters usuarioNewsLetters : unl) {
					if (usuarioNewsLetters.getNewsLetters().getIdNewsLetters() == 2)
						temDiaria = true;
					if (usuarioNewsLetters.getNewsLetters().getIdNewsLetters() == 3)
						temSemanal = true;

				}

				// "S".equalsIgnoreCase(null) returns false, so a null flag needs no separate check
				// here.
				if (!temDiaria && null != contato.getDados()
						&& "S".equalsIgnoreCase(contato.getDados().getPROXXIMA_NEWS())) {

					UsuarioNewsLetters usuarioNewsLetters = new UsuarioNewsLetters();

					NewsLetters nl = new NewsLetters();
					nl.setIdNewsLetters(2);

					usuarioNewsLetters.setNewsLetters(nl);

					veiculo = new Veiculo();
					veiculo.setIdVeiculo(2);

					usuarioNewsLetters.setVeiculo(veiculo);

					usuarioNewsLetters.setAtivo(true);

					usuarioNewsLetters.setDtSelecao(contato.getDt_cadastro());

					usuarioNewsLetters.setUsuario(usuario);

					// salva news letter
					mmProdFacade.create(usuarioNewsLetters);

				}

				if (!temSemanal && null != contato.getDados()
						&& "S".equalsIgnoreCase(contato.getDados().getPROXXIMA_NEWS_SEMAN())) {

					UsuarioNewsLetters usuarioNewsLetters = new UsuarioNewsLetters();

					NewsLetters nl = new NewsLetters();
					nl.setIdNewsLetters(3);

					usuarioNewsLetters.setNewsLetters(nl);

					veiculo = new Veiculo();
					veiculo.setIdVeiculo(2);

					usuarioNewsLetters.setVeiculo(veiculo);

					usuarioNewsLetters.setAtivo(true);

					usuarioNewsLetters.setDtSelecao(contato.getDt_cadastro());

					usuarioNewsLetters.setUsuario(usuario);

					// salva news letter
					mmProdFacade.create(usuarioNewsLetters);

				}

			}

		}// end for

	}

	/**
	 * Matches contacts by id_usuario. Both branches set the active flag, make sure a UsuarioDados
	 * exists, optionally link an Empresa and copy the birth date. They also create an Acesso, a
	 * LogAlteracao and an Endereco, plus a Telefone when a cell DDD is present, then save the user
	 * and add one subscription per flag set to "S" across five flags. The branch that creates a
	 * user fills in only its active flag.
	 */
	private static void saveAddress() {

		MmonlineFacade facadeMmol = (MmonlineFacade) FacadeFactory
				.getMmonlineFacade();

		MmProdFacade mmProdFacade = (MmProdFacade) FacadeFactory
				.getMmProdFacade();

		List<Contato> contatos = facadeMmol.getMmonlineContatos();

		for (Contato contato : contatos) {

			// Matches by the contact's numeric id, unlike proxxima, which matches by e-mail.
			Usuario usuario = mmProdFacade.getUsuario(contato.getId_usuario());

			if (null != usuario) {

				// Null-safe: a null value or anything other than "S" or "s" makes the user
				// inactive.
				if (null != contato.getCad_ativo()
						&& contato.getCad_ativo().equalsIgnoreCase("S"))
					usuario.setAtivo(true);
				else
					usuario.setAtivo(false);

				mmProdFacade.save(usuario);

				// contatoDados is used below without a null check, so a contact without dados
				// throws NullPointerException at the first getEmpresa() call.
				ContatoDados contatoDados = contato.getDados();

				UsuarioDados usuarioDados = usuario.getUsuarioDados();

				// A missing UsuarioDados is built and linked in memory. It is not passed to
				// create; the later save(usuario) is the only call that involves it.
				if (null == usuarioDados) {

					usuarioDados = new UsuarioDados();

					usuarioDados.setUsuario(usuario);

					usuario.setUsuarioDados(usuarioDados);

				}

				if (null != contatoDados.getEmpresa()) {
				     // recuperando objeto empresa		
					Empresa empresa = mmProdFacade.getEmpresa(contatoDados
							.getEmpresa());
						
					// An unknown company id leaves the user's current Empresa unchanged.
					if (null != empresa) {
						
						usuarioDados.setEmpresa(empresa);
						
					}

				}
                   
				
				usuarioDados.setDtNascimento(contatoDados.getNascimento());

				// salva acesso

				Acesso acesso = new Acesso();

				acesso.setDtAcesso(contato.getDt_ultimo_acesso());

				acesso.setUsuario(usuario);

				// salva alteracoes

				LogAlteracao logAlteracao = new LogAlteracao();

				logAlteracao.setDtAlteracao(contato.getDt_alteracao());

				logAlteracao.setUsuario(usuario);

				// The change-log row is created before the access row, and both reference the same
				// user.
				mmProdFacade.create(logAlteracao);

				mmProdFacade.create(acesso);

				// SALVA ENDERECO

				Endereco endereco = new Endereco();

				endereco.setAtivo(true);

				endereco.setBairro(contatoDados.getBairro());

				endereco.setCep(contatoDados.getCep());

				endereco.setCidade(contatoDados.getCidade());

				endereco.setComplemnto(contatoDados.getComplemento());

				endereco.setEstado(contatoDados.getEstado());

				endereco.setLogradouro(contatoDados.getEndereco());

				// Keeps at most 15 characters. For example, "1234 bloco B apto 1201" (22
				// characters) becomes "1234 bloco B ap", while null passes through unchanged.
				if (null != contatoDados.getNumero()
						&& contatoDados.getNumero().length() > 15)

					endereco.setNumero(contatoDados.getNumero().substring(0, 15));
				else
					endereco.setNumero(contatoDados.getNumero());

				endereco.setTipo(contatoDados.getEnd_tipo());

				endereco.setUsuario(usuario);

				// Uses save when the address reports a non-zero id and create otherwise; no id is
				// assigned to it in this method.
				if (null != endereco.getIdEndereco()
						&& endereco.getIdEndereco() != 0)
					mmProdFacade.save(endereco);
				else
					mmProdFacade.create(endereco);

				//telefone

			    if (contatoDados.getDddcel()!=null) {
				// Only a non-null cell DDD is required here; the number itself is copied even if
				// it is null.
				Telefone telefone = new Telefone();

				telefone.setUsuario(usuario);

				// The DDI is the fixed string "55" for every telephone.
				telefone.setDdi("55");

				telefone.setDdd(contatoDados.getDddcel());

				telefone.setNumero(contatoDados.getCelular());

				telefone.setTipo("CEL");
				
				mmProdFacade.create(telefone);   
				if (null != telefone.getIdTelefone()
						&& telefone.getIdTelefone() != 0)
					mmProdFacade.save(telefone);
				else
					mmProdFacade.create(telefone);}

				// Re-links the UsuarioDados, including one built just above, so that the following
				// save carries it.
				usuario.setUsuarioDados(usuarioDados);

				// salva dados pessoais
				mmProdFacade.save(usuario);
				
				// dados diaria

				if (null != contatoDados.getPROXXIMA_NEWS()
						&& contatoDados.getPROXXIMA_NEWS()
								.equalsIgnoreCase("S")) {

					// No existing subscriptions are read here, so every run creates a new row for
					// each flag set to "S". These rows carry no Veiculo and no selection date,
					// unlike those built in proxxima.
					UsuarioNewsLetters usuarioNewsLetters = new UsuarioNewsLetters();

					NewsLetters nl = new NewsLetters();
					nl.setIdNewsLetters(2);

					usuarioNewsLetters.setNewsLetters(nl);

					usuarioNewsLetters.setAtivo(true);

					usuarioNewsLetters.setUsuario(usuario);

					// salva news letter
					mmProdFacade.create(usuarioNewsLetters);

				}

				// dados semanal

				if (null != contatoDados.getPROXXIMA_NEWS_SEMAN()
						&& contatoDados.getPROXXIMA_NEWS_SEMAN()
								.equalsIgnoreCase("S")) {

					UsuarioNewsLetters usuarioNewsLetters = new UsuarioNewsLetters();

					NewsLetters nl = new NewsLetters();
					nl.setIdNewsLetters(3);

					usuarioNewsLetters.setNewsLetters(nl);

					usuarioNewsLetters.setAtivo(true);

					usuarioNewsLetters.setUsuario(usuario);

					// salva news letter
					mmProdFacade.create(usuarioNewsLetters);

				}

				// dados bom

				if (null != contatoDados.getBom()
						&& contatoDados.getBom().equalsIgnoreCase("S")) {

					// The flag from getBom() maps to newsletter id 1.
					UsuarioNewsLetters usuarioNewsLetters = new UsuarioNewsLetters();

					NewsLetters nl = new NewsLetters();
					nl.setIdNewsLetters(1);

					usuarioNewsLetters.setNewsLetters(nl);

					usuarioNewsLetters.setAtivo(true);

					usuarioNewsLetters.setUsuario(usuario);

					// salva news letter
					mmProdFacade.create(usuarioNewsLetters);

				}

				// digital

				if (null != contatoDados.getMMBYMAIL_DIGITAL()
						&& contatoDados.getMMBYMAIL_DIGITAL().equalsIgnoreCase(
								"S")) {

					// MMBYMAIL_DIGITAL maps to newsletter id 5.
					UsuarioNewsLetters usuarioNewsLetters = new UsuarioNewsLetters();

					NewsLetters nl = new NewsLetters();
					nl.setIdNewsLetters(5);

					usuarioNewsLetters.setNewsLetters(nl);

					usuarioNewsLetters.setAtivo(true);

					usuarioNewsLetters.setUsuario(usuario);

					// salva news letter
					mmProdFacade.create(usuarioNewsLetters);

				}

				// 2 edicao

				if (null != contatoDados.getNEWS_MMBYMAIL_2ED()
						&& contatoDados.getNEWS_MMBYMAIL_2ED().equalsIgnoreCase(
								"S")) {

					// NEWS_MMBYMAIL_2ED maps to newsletter id 4.
					UsuarioNewsLetters usuarioNewsLetters = new UsuarioNewsLetters();

					NewsLetters nl = new NewsLetters();
					nl.setIdNewsLetters(4);

					usuarioNewsLetters.setNewsLetters(nl);

					usuarioNewsLetters.setAtivo(true);

					usuarioNewsLetters.setUsuario(usuario);

					// salva news letter
					mmProdFacade.create(usuarioNewsLetters);

				}

			} else // senao cria usuario
			{

				// The new user gets only its active flag here; e-mail, registration date and
				// password are not copied in this branch.
				usuario = new Usuario();

				if (null != contato.getCad_ativo()
						&& contato.getCad_ativo().equalsIgnoreCase("S"))
					usuario.setAtivo(true);
				else
					usuario.setAtivo(false);

				// Uses save rather than create, and from here on follows the same steps as the
				// update branch.
				mmProdFacade.save(usuario);

				ContatoDados contatoDados = contato.getDados();

				// The same null check as in the update branch builds a UsuarioDados if the new
				// user has none.
				UsuarioDados usuarioDados = usuario.getUsuarioDados();

				if (null == usuarioDados) {

					usuarioDados = new UsuarioDados();

					usuarioDados.setUsuario(usuario);

					usuario.setUsuarioDados(usuarioDados);

				}

				if (null != contatoDados.getEmpresa()) {
					// recuperando objeto empresa		
					Empresa empresa = mmProdFacade.getEmpresa(contatoDados
							.getEmpresa());
					
					if (null != empresa) {
													
						usuarioDados.setEmpresa(empresa);
						
					}

				}

				usuarioDados.setDtNascimento(contatoDados.getNascimento());

				// salva acesso

				Acesso acesso = new Acesso();

				acesso.setDtAcesso(contato.getDt_ultimo_acesso());

				acesso.setUsuario(usuario);

				// salva alteracoes

				LogAlteracao logAlteracao = new LogAlteracao();

				logAlteracao.setDtAlteracao(contato.getDt_alteracao());

				logAlteracao.setUsuario(usuario);

				mmProdFacade.create(logAlteracao);

				mmProdFacade.create(acesso);

				// SALVA ENDERECO

				Endereco endereco = new Endereco();

				endereco.setAtivo(true);

				endereco.setBairro(contatoDados.getBairro());

				endereco.setCep(contatoDados.getCep());

				endereco.setCidade(contatoDados.getCidade());

				endereco.setComplemnto(contatoDados.getComplemento());

				endereco.setEstado(contatoDados.getEstado());

				endereco.setLogradouro(contatoDados.getEndereco());

				if (null != contatoDados.getNumero()
						&& contatoDados.getNumero().length() > 15)

					endereco.setNumero(contatoDados.getNumero().substring(0, 15));
				else
					endereco.setNumero(contatoDados.getNumero());

				endereco.setTipo(contatoDados.getEnd_tipo());

				endereco.setUsuario(usuario);

				if (null != endereco.getIdEndereco()
						&& endereco.getIdEndereco() != 0)
					mmProdFacade.save(endereco);
				else
					mmProdFacade.create(endereco);

							
				// salva telefone

				if (contatoDados.getDddcel()!=null) {
				Telefone telefone = new Telefone();

				telefone.setUsuario(usuario);

				telefone.setDdi("55");

				telefone.setDdd(contatoDados.getDddcel());

				telefone.setNumero(contatoDados.getCelular());

				telefone.setTipo("CEL");
				mmProdFacade.save(telefone);
				if (null != telefone.getIdTelefone()
						&& telefone.getIdTelefone() != 0){				
					mmProdFacade.save(telefone);}
					else {
						mmProdFacade.create(telefone);
					}
				}

				// Sets the link again before the final save, as in the update branch.
				usuario.setUsuarioDados(usuarioDados);

				// salva dados pessoais
				mmProdFacade.save(usuario);
                 		
				// dados diaria

				if (null != contatoDados.getPROXXIMA_NEWS()
						&& contatoDados.getPROXXIMA_NEWS()
								.equalsIgnoreCase("S")) {

					UsuarioNewsLetters usuarioNewsLetters = new UsuarioNewsLetters();

					NewsLetters nl = new NewsLetters();
					nl.setIdNewsLetters(2);

					usuarioNewsLetters.setNewsLetters(nl);

					usuarioNewsLetters.setAtivo(true);

					usuarioNewsLetters.setUsuario(usuario);

					// salva news letter
					mmProdFacade.create(usuarioNewsLetters);

				}

				// dados semanal

				if (null != contatoDados.getPROXXIMA_NEWS_SEMAN()
						&& contatoDados.getPROXXIMA_NEWS_SEMAN()
								.equalsIgnoreCase("S")) {

					UsuarioNewsLetters usuarioNewsLetters = new UsuarioNewsLetters();

					NewsLetters nl = new NewsLetters();
					nl.setIdNewsLetters(3);

					usuarioNewsLetters.setNewsLetters(nl);

					usuarioNewsLetters.setAtivo(true);

					usuarioNewsLetters.setUsuario(usuario);

					// salva news letter
					mmProdFacade.create(usuarioNewsLetters);

				}

				// dados bom

				if (null != contatoDados.getBom()
						&& contatoDados.getBom().equalsIgnoreCase("S")) {

					UsuarioNewsLetters usuarioNewsLetters = new UsuarioNewsLetters();

					NewsLetters nl = new NewsLetters();
					nl.setIdNewsLetters(1);

					usuarioNewsLetters.setNewsLetters(nl);

					usuarioNewsLetters.setAtivo(true);

					usuarioNewsLetters.setUsuario(usuario);

					// salva news letter
					mmProdFacade.create(usuarioNewsLetters);

				}

				// digital

				if (null != contatoDados.getMMBYMAIL_DIGITAL()
						&& contatoDados.getMMBYMAIL_DIGITAL().equalsIgnoreCase(
								"S")) {

					UsuarioNewsLetters usuarioNewsLetters = new UsuarioNewsLetters();

					NewsLetters nl = new NewsLetters();
					nl.setIdNewsLetters(5);

					usuarioNewsLetters.setNewsLetters(nl);

					usuarioNewsLetters.setAtivo(true);

					usuarioNewsLetters.setUsuario(usuario);

					// salva news letter
					mmProdFacade.create(usuarioNewsLetters);

				}

				// 2 edicao

				if (null != contatoDados.getNEWS_MMBYMAIL_2ED()
						&& contatoDados.getNEWS_MMBYMAIL_2ED().equalsIgnoreCase(
								"S")) {

					UsuarioNewsLetters usuarioNewsLetters = new UsuarioNewsLetters();

					NewsLetters nl = new NewsLetters();
					nl.setIdNewsLetters(4);

					usuarioNewsLetters.setNewsLetters(nl);

					usuarioNewsLetters.setAtivo(true);

					usuarioNewsLetters.setUsuario(usuario);

					// salva news letter
					mmProdFacade.create(usuarioNewsLetters);

				}

			} // FIM IF USUARIO EXISTENTE

		}// end for

	}

	

	/**
	 * For each contact that has an existing user and non-null dados, this builds and creates a new
	 * Empresa from the contact's company id, name, size and activity sector. It then links that
	 * Empresa to the user's UsuarioDados and saves the user. The Empresa is created even when the
	 * user has no UsuarioDados to attach it to.
	 */
	private static void atualizaEmpresa(){
		
		MmonlineFacade facadeMmol = (MmonlineFacade) FacadeFactory
		.getMmonlineFacade();

        MmProdFacade mmProdFacade = (MmProdFacade) FacadeFactory
                                                         .getMmProdFacade();

        List<Contato> contatos = facadeMmol.getMmonlineContatos();

        for (Contato contato : contatos) {
        	
        	Usuario usuarioExistente = mmProdFacade.getUsuario(contato.getId_usuario());
        	
        	 if (null != usuarioExistente) {
        		 
        		 
        		 ContatoDados contatoDados = contato.getDados();
        		 
        		 if (null != contatoDados) {
        			 
        			 String empresa = contatoDados.getNomeEmpresa();
        			 
        			 // getEmpresa() returns a reference type, since saveAddress compares it with
        			 // null. Storing it in an int unboxes it, so a null value throws
        			 // NullPointerException.
        			 int idEmpresa = contatoDados.getEmpresa();
        			 
        			 int ramoAtividade = contatoDados.getIdramoatividade_usuario();
        			 
        			 String porte = contatoDados.getPorte();
        			 
        			 
        			 // criando objeto empresa 
        			 
        			 Empresa novaEmpresa = new Empresa();
        			 
        			 novaEmpresa.setAtivo(true);
        			 
        			 // The new Empresa takes the company id from the contact instead of leaving
        			 // the id unset.
        			 novaEmpresa.setIdEmpresa(idEmpresa);
        			 
        			 
        			 novaEmpresa.setNomeEmpresa(empresa);
        			 
        			 // criando objeto porte
        			 
        			 Porte novoPorte = new Porte();
        			 
        			 // porte is a string parsed as a decimal int, so "3" becomes 3. A null or
        			 // non-numeric value throws NumberFormatException, which nothing here catches,
        			 // so it ends the loop for all remaining contacts.
        			 novoPorte.setIdPorte(Integer.parseInt(porte));
        			 
        			 novaEmpresa.setPorte(novoPorte);
        			 
        			 // criando objeto ramo de atividade
        			 
        			 RamoDeAtividade ramoDeAtividade = new RamoDeAtividade();
        			 
        			 ramoDeAtividade.setIdRamoDeAtividade(ramoAtividade);
        			 
        			 novaEmpresa.setRamoDeAtividade(ramoDeAtividade);
        			 
        			 // The Empresa is created before being linked, so the user points at a company
        			 // that has already been passed to create.
        			 mmProdFacade.create(novaEmpresa);
        			 
        			 // fim empresa
        			 
        			 // recuperando objeto usuario dados
        			 
        			 UsuarioDados usuarioDados = usuarioExistente.getUsuarioDados();
        			 
        			 // When the user has no UsuarioDados, nothing is saved for the user and the
        			 // Empresa created above stays unlinked.
        			 if (null != usuarioDados) {
        				 
        				 usuarioDados.setEmpresa(novaEmpresa);
        				 
        				mmProdFacade.save(usuarioExistente);
        				 
        				 
        			 }
        			 
        			 
        			 
        		 }
        		 
        		 
        		 
        	 }
        	
        }

		
	}
	
	/**
	 * Handles only contacts whose id_usuario matches no existing user. For each one it builds a
	 * Usuario from the contact's account fields and a UsuarioDados from its personal data, then
	 * prints the contact id.
	 */
	private static void saveUsuario() {

		MmonlineFacade facadeMmol = (MmonlineFacade) FacadeFactory
				.getMmonlineFacade();

		MmProdFacade mmProdFacade = (MmProdFacade) FacadeFactory
				.getMmProdFacade();

		List<Contato> contatos = facadeMmol.getMmonlineContatos();

		for (Contato contato : contatos) {

			Usuario usuarioExistente = mmProdFacade.getUsuario(contato
					.getId_usuario());

			if (null == usuarioExistente) {

				Usuario usuario = new Usuario();

				if (null != contato.getCad_ativo()
						&& contato.getCad_ativo().equalsIgnoreCase("S"))
					usuario.setAtivo(true);
				else
					usuario.setAtivo(false);

				usuario.setCpf(contato.getCpf());

				usuario.setDtCadastro(contato.getDt_cadastro());

				usuario.setEmail(contato.getEmail_login());

				usuario.setEmailAlternativo(contato.getEmailAlternativo());

				// The contact's password is passed through GmmMd5Util.getMd5Hex, and the result is
				// stored as the user's password.
				usuario.setSenha(GmmMd5Util.getMd5Hex(contato.getSenha()));

				ContatoDados contatoDados = contato.getDados();

				UsuarioDados usuarioDados = new UsuarioDados();

				// When the contact has no dados, the UsuarioDados stays empty and never references
				// the user, because setUsuario is called only inside this branch.
				if (null != contatoDados) {

					usuarioDados.setApelido(contatoDados.getApelido());

					usuarioDados.setDtNascimento(contatoDados.getNascimento());

					usuarioDados.setNome(contatoDados.getPri_nome());

					usuarioDados.setSobernome(contatoDados.getSobrenome());

					usuarioDados.setSexo(contatoDados.getSexo());

					// Only the UsuarioDados-to-user link is set; usuario.setUsuarioDados is not
					// called in this routine.
					usuarioDados.setUsuario(usuario);

				}

				// Prints one id for each contact that had no matching user.
				System.out.println(contato.getId_usuario());

			}

		}

	}

}
