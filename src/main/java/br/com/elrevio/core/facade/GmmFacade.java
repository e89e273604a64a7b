/*
 * Serves as the business layer between callers and persistence: every public method gets the
 * data-access object from GmmDAOFactory, casts it to MmProdDAO, stores it in the mmProdDAO field
 * and hands the call to the matching DAO query or write. Results come back in three styles:
 * single-entity lookups return the DAO result as is (null on a miss), most list queries turn a
 * null list into a GmmFacadeException, and many methods log the DAO-package GmmSqlException and
 * rethrow it wrapped in GmmFacadeException. Password recovery is the one method with logic of its
 * own: it looks the user up, derives and stores a new password through save, then mails it as
 * HTML. No call order is required, because each method fetches the DAO again before using it.
 */
package br.com.elrevio.core.facade;

import br.com.elrevio.core.exception.GmmFacadeException;
import br.com.elrevio.core.exception.GmmSqlException;
import br.com.elrevio.core.util.EmailAcesso;
import br.com.elrevio.core.util.GmmMd5Util;
import br.com.elrevio.dao.GmmDAOFactory;
import br.com.elrevio.dao.impl.MmProdDAO;
import br.com.elrevio.entity.mmprod.Acesso;
import br.com.elrevio.entity.mmprod.AreaAtuacao;
import br.com.elrevio.entity.mmprod.Cargo;
import br.com.elrevio.entity.mmprod.Cidade;
import br.com.elrevio.entity.mmprod.Empresa;
import br.com.elrevio.entity.mmprod.Endereco;
import br.com.elrevio.entity.mmprod.Estado;
import br.com.elrevio.entity.mmprod.LogAlteracao;
import br.com.elrevio.entity.mmprod.Msg;
import br.com.elrevio.entity.mmprod.NewsLetters;
import br.com.elrevio.entity.mmprod.Nivel;
import br.com.elrevio.entity.mmprod.Pais;
import br.com.elrevio.entity.mmprod.Porte;
import br.com.elrevio.entity.mmprod.Produto;
import br.com.elrevio.entity.mmprod.RamoDeAtividade;
import br.com.elrevio.entity.mmprod.Telefone;
import br.com.elrevio.entity.mmprod.Usuario;
import br.com.elrevio.entity.mmprod.UsuarioMsg;
import br.com.elrevio.entity.mmprod.UsuarioNewsLetters;
import br.com.elrevio.entity.mmprod.Veiculo;

import java.util.List;

import org.apache.commons.mail.EmailException;
import org.apache.log4j.Logger;

public class GmmFacade implements IGmmFacade {

	/**
	 * Written at warn level just before a caught DAO exception is rethrown; getVeiculo(Veiculo)
	 * and getPorte() catch and rethrow without logging.
	 */
	Logger log = Logger.getLogger(GmmFacade.class);
	/**
	 * Holds the DAO instance fetched by the most recent call. Every method overwrites it first and
	 * reads it right afterwards, so its value carries no meaning from one call to the next.
	 */
	private MmProdDAO mmProdDAO;

	/**
	 * Looks up a user by e-mail and cpf. The if/else returns the DAO result unchanged, so a miss
	 * yields null rather than an exception, unlike the list queries further down.
	 */
	@Override
	public Usuario getUsuario(String email, String cpf) throws GmmFacadeException {
		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		
		Usuario usuarioEncontrado = mmProdDAO.getUsuario(email, cpf);
		
		if (null != usuarioEncontrado) {
			return usuarioEncontrado; 
		} else {
			return null;
		}
	}
	
	/**
	 * Same null-passing lookup as the e-mail variant, keyed by numeric id.
	 */
	@Override
	public Usuario getUsuario(Integer id) throws GmmFacadeException {
		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		
		Usuario usuarioEncontrado = mmProdDAO.getUsuario(id);
		
		if (null != usuarioEncontrado) {
			return usuarioEncontrado; 
		} else {
			return null;
		}
	}

	/**
	 * Passes authentication, with the caller's IP and vehicle, to the DAO and returns null when no
	 * user matches. The declared GmmSqlException is the imported core-package type, not the
	 * DAO-package one that other methods catch by full name.
	 */
	@Override
	public Usuario login(Usuario usuario, String IP, Veiculo veiculo) throws GmmFacadeException, GmmSqlException {
		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		
		Usuario usuarioEncontrado = mmProdDAO.login(usuario, IP, veiculo);
		
		if (null != usuarioEncontrado) {
			return usuarioEncontrado; 
		} else {
			return null;
		}
		
	}
	
	/**
	 * Unlike login, catches the DAO-package GmmSqlException, logs a warning without the stack
	 * trace and rethrows it wrapped in GmmFacadeException. Otherwise it returns whatever the DAO
	 * returned, null included.
	 */
	@Override
	public Usuario loginUnico(Usuario usuario, String IP, Veiculo veiculo) throws GmmFacadeException {
		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		Usuario usr = null;
		try {
			usr = mmProdDAO.loginUnico(usuario, IP, veiculo);
		} catch (br.com.elrevio.dao.exception.GmmSqlException e) {
			log.warn("Não foi possível localizar o usuário");
			throw new GmmFacadeException("Não foi possível localizar o usuário", e);
		}
		
		return usr;
	}

	/**
	 * Resets a forgotten password and mails the new one. Returns false only when no user has the
	 * given e-mail and true once the mail call returns; DAO-package lookup failures and mail
	 * failures become GmmFacadeException. The vehicle argument must carry an id the DAO can
	 * resolve, because that vehicle's description both seeds the new password and goes into the
	 * mail subject.
	 */
	@Override
	public boolean recuperaSenha(Usuario usuario, String IP, Veiculo veiculo) throws GmmFacadeException {
		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		
		try {
			// Passes null for cpf, so only the e-mail from the request is supplied to the lookup.
			Usuario usuarioEncontrado = mmProdDAO.getUsuario(usuario.getEmail(), null);
			
			if (null == usuarioEncontrado) {
				return false;
			}
			
			// Re-reads the vehicle by id instead of using the caller's object, so only the id of
			// the argument matters from here on.
			Veiculo vei = mmProdDAO.getVeiculo(veiculo.getIdVeiculo());
			
			// The plain new password is built by GmmMd5Util.createMd5Hex from the vehicle
			// description and the e-mail. This plain value is the one shown in the mail body.
			String senha = GmmMd5Util.createMd5Hex(vei.getDescricao().toString(), usuario.getEmail());
			
			// Only the MD5 hex of the mailed value is set on the entity, so the stored password
			// and the mailed one differ in form.
			usuarioEncontrado.setSenha(GmmMd5Util.getMd5Hex(senha));
			
			// Persists through this facade's own save, labelling the change for the audit trail.
			// This happens before the mail is built, so a later EmailException leaves the new
			// password stored while the caller gets a GmmFacadeException.
			this.save(usuarioEncontrado, IP, veiculo, "Alteração de senha");
			
			EmailAcesso ea = new EmailAcesso();
			// Builds the HTML body inline. The greeting joins nome and sobernome from UsuarioDados
			// with a space, the plain password sits inside a strong tag, and the found user's
			// e-mail is appended as it stands to a link's query string.
			StringBuilder sb = new StringBuilder();
			sb
			.append("<html><head>")
		    .append("	<meta http-equiv='Content-Type' content='text/html; charset=utf-8' />")
		    .append("<title></title>")
		    .append("</head>")
		    .append("<body>")
		    .append("<table width='500' cellspacing='0' cellpadding='0' border='0' align='center'>")
		    .append("	<tbody>")
		    .append("		<tr>")
		    .append("			<td>")
		    .append("				<table>")
		    .append("					<tr>")
		    .append("						<td valign='top'><img src='http://www.revistaexemplo.example/docroot/2013/revistaexemplo/images/logos/logo_MM.png' border='0' style='display:block' alt=''></td>")
		    .append("					</tr>")
		    .append("				</table>")
		    .append("			</td>")
		    .append("		</tr>")
		    .append("		<tr>")
		    .append("			<td>")
		    .append("				<table cellspacing='0' cellpadding='0' border='0'>")
		    .append("					<tbody><tr>")
		    .append("						<td style='font-family:Verdana;font-size:11px'>")
		    .append("							<img src='' border='0' style='display:block' alt=''>")
		    .append("							<table cellspacing='0' cellpadding='0' border='0'>")
		    .append("								<tbody>")
		    .append("									<tr>")
		    .append("										<td>")
		    .append("											<p style='display:block;margin-top:34px;font-weight:bold'>").append(usuarioEncontrado.getUsuarioDados().getNome()).append(" ").append(usuarioEncontrado.getUsuarioDados().getSobernome()).append(", </p>")
		    .append("																						<p>Não consegue lembrar sua senha? Não tem problema, acontece com todos nós.</p>")
		    .append("											<p>Segue, sua nova senha: ").append("<strong>").append(senha).append("</strong></p>")
		    .append("											<a href='https://login.revistaexemplo.example:443/loginmarca/appmanager/marca/publico?_nfpb=true&amp;_nfls=false&amp;_pageLabel=pages_publico_primeiroAcesso_page&amp;_email=").append(usuarioEncontrado.getEmail()).append("' target='_blank'>www.revistaexemplo.example/</a>")
		    .append("										</td>")
		    .append("									<td>")
		    .append("										<img src='' border='0' style='display:block' alt=''>")
		    .append("									</td>")
		    .append("								</tr>")
		    .append("								</tbody>")
		    .append("							</table>")
		    .append("							<p></p>")
		    .append("							<p>revistaexemplo</p>")
		    .append("						</td>")
		    .append("					</tr>")
		    .append("					<tr>")
		    .append("						<td bgcolor='#ffffff'></td>")
		    .append("					</tr>")
		    .append("				</tbody></table>")
		    .append("			</td>")
		    .append("	</tr>")
		    .append("	<tr>")
		    .append("		<td style='font-family:Verdana;font-size:9px;display:block;width:470px;margin:0px 10px 20px 30px;text-align:justify'>")
		    .append("			<strong>Importante:</strong> esta é uma mensagem automática e não deve ser respondida.")
		    .append("			Para enviar a sua sugestão ou solicitação para revistaexemplo, por favor, acesse")
		    .append("			<a href='http://www.revistaexemplo.example/portalweb/appmanager/env/web?_nfls=false&amp;_nfpb=true&amp;_pageLabel=vcAtendMovelBook&amp;WT.ac=portal.movel.atendimento' target='_blank'>revistaexemplo.example/</a>. Para alterar o e-mail de recebimento,")
		    .append("			utilize o Meu revistaexemplo a partir do site <a href='http://revistaexemplo.revistaexemplo.example/revistaexemplo' target='_blank'>revistaexemplo.revistaexemplo.example/revistaexemplo</a>.")
		    .append("			Política de Segurança: a revistaexemplo nunca envia arquivos executáveis ou solicitação de dados pessoais.")
		    .append("			Para sua segurança, ao receber uma comunicação digital da revistaexemplo, acesse nosso portal e confirme a autenticidade do comunicado.")
		    .append("			Além disso, mantenha atualizado o antivírus do seu computador.<br>")
		    .append("				</td>")
		    .append("	</tr>")
		    .append("	<tr>")
		    .append("		<td align='right'><img src='' border='0' style='display:block' alt=''></td>")
		    .append("	</tr>")
		    .append("</tbody></table>")
		    .append("</body></html>");
			
			// Sends to the e-mail given in the request, which was the lookup key above. The
			// subject ends with the vehicle description, so different vehicles produce differently
			// titled mails.
			ea.enviaEmail("Recuperação de Senha " + vei.getDescricao().toString(), usuario.getEmail(), sb.toString());
		} catch (br.com.elrevio.dao.exception.GmmSqlException e) {
			// Failures from the DAO-package user or vehicle lookups end up here and are logged
			// with their stack trace before being wrapped.
			log.warn("Não foi possível localizar o usuário", e);
			throw new GmmFacadeException("Não foi possível localizar o usuário", e);
		} catch (EmailException e) {
			log.warn("Não foi possível enviaro email para o usuário", e);
			throw new GmmFacadeException("Não foi possível enviaro email para o usuário", e);
		}
				
		// Reached only when the user existed, the save returned and the mail call completed
		// without an exception.
		return true;
	}

	/**
	 * List query by user. A null list from the DAO becomes a GmmFacadeException with the generic
	 * no-results message, but an empty list is returned as is, so callers must handle both an
	 * exception and an empty result.
	 */
	@Override
	public List<Endereco> getEndereco(Usuario usuario) throws GmmFacadeException, GmmSqlException {
		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		
		List<Endereco> enderecos = mmProdDAO.getEndereco(usuario);
		
		if (null != enderecos) {
			return enderecos;
		} else {
			throw new GmmFacadeException("Não foram encontrados resultados para consulta");
		}
	}

	/**
	 * Same null-to-exception rule as getEndereco, applied to the user's phone numbers.
	 */
	@Override
	public List<Telefone> getTelefones(Usuario usuario) throws GmmFacadeException, GmmSqlException {
		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		
		List<Telefone> telefones = mmProdDAO.getTelefones(usuario);
		
		if (null != telefones) {
			return telefones;
		} else {
			throw new GmmFacadeException("Não foram encontrados resultados para consulta");
		}
	}

	/**
	 * Same rule, for the user's access records.
	 */
	@Override
	public List<Acesso> getAcessos(Usuario usuario) throws GmmFacadeException, GmmSqlException {
		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		
		List<Acesso> acessos = mmProdDAO.getAcessos(usuario);
		
		if (null != acessos) {
			return acessos;
		} else {
			throw new GmmFacadeException("Não foram encontrados resultados para consulta");
		}
	}

	/**
	 * Same rule, for the user's change-log entries.
	 */
	@Override
	public List<LogAlteracao> getLogAlteracao(Usuario usuario) throws GmmFacadeException, GmmSqlException {
		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		
		List<LogAlteracao> logAlteracaos = mmProdDAO.getLogAlteracao(usuario);
		
		if (null != logAlteracaos) {
			return logAlteracaos;
		} else {
			throw new GmmFacadeException("Não foram encontrados resultados para consulta");
		}
	}

	/**
	 * Reference list with no arguments; a null list still raises the no-results exception.
	 */
	@Override
	public List<Veiculo> getVeiculos() throws GmmFacadeException, GmmSqlException {

		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		
		List<Veiculo> veiculos = mmProdDAO.getVeiculos();
		
		if (null != veiculos) {
			return veiculos;
		} else {
			throw new GmmFacadeException("Não foram encontrados resultados para consulta");
		}
	}

	/**
	 * All newsletters, under the same null rule as the other list queries.
	 */
	@Override
	public List<NewsLetters> getNewsLetters() throws GmmFacadeException, GmmSqlException {
		
		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		
		List<NewsLetters> newsLetters = mmProdDAO.getNewsLetters();
		
		if (null != newsLetters) {
			return newsLetters;
		} else {
			throw new GmmFacadeException("Não foram encontrados resultados para consulta");
		}
	}

	/**
	 * Cities of the given state; a null list raises the no-results exception.
	 */
	@Override
	public List<Cidade> getCidades(Estado estado) throws GmmFacadeException, GmmSqlException {
		

		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		
		List<Cidade> cidades = mmProdDAO.getCidades(estado);
		
		if (null != cidades) {
			return cidades;
		} else {
			throw new GmmFacadeException("Não foram encontrados resultados para consulta");
		}
	}

	/**
	 * States of the given country, under the same null rule.
	 */
	@Override
	public List<Estado> getEstados(Pais pais) throws GmmFacadeException, GmmSqlException {

		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		
		List<Estado> estados = mmProdDAO.getEstados(pais);
		
		if (null != estados) {
			return estados;
		} else {
			throw new GmmFacadeException("Não foram encontrados resultados para consulta");
		}
	}

	/**
	 * All countries, under the same null rule.
	 */
	@Override
	public List<Pais> getPaises() throws GmmFacadeException, GmmSqlException {
		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		
		List<Pais> list = mmProdDAO.getPaises();
		
		if (null != list) {
			return list;
		} else {
			throw new GmmFacadeException("Não foram encontrados resultados para consulta");
		}
	}

	/**
	 * Passes the user, the caller's IP, the vehicle and a free-text change description straight to
	 * the DAO and returns the DAO's result without a null check. recuperaSenha calls this to store
	 * the new password.
	 */
	@Override
	public Usuario save(Usuario usuario, String IP, Veiculo veiculo, String alteracao) throws GmmFacadeException, GmmSqlException {
		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		return mmProdDAO.save(usuario, IP, veiculo, alteracao);
	}

	/**
	 * Creates a user and, unlike save, treats a null result as a failure, throwing
	 * GmmFacadeException with the generic no-results message.
	 */
	@Override
	public Usuario create(Usuario usuario, String IP, Veiculo veiculo) {
		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		
		Usuario usuarioEncontrado = mmProdDAO.create(usuario, IP, veiculo);
		
		if (null != usuarioEncontrado) {
			return usuarioEncontrado;
		} else {
			throw new GmmFacadeException("Não foram encontrados resultados para consulta");
		}
		
	}

	/**
	 * The user's newsletter subscriptions; a null list raises the no-results exception.
	 */
	@Override
	public List<UsuarioNewsLetters> getUsuarioNewsLetters(Usuario usuario)
			throws GmmFacadeException, GmmSqlException {
		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		
		List<UsuarioNewsLetters> newsLetters = mmProdDAO.getUsuarioNewsLetters(usuario);
		
		if (null != newsLetters) {
			return newsLetters;
		} else {
			throw new GmmFacadeException("Não foram encontrados resultados para consulta");
		}
	}

	/**
	 * Users linked to one newsletter, with the ativo flag passed through to the DAO; a null list
	 * raises the no-results exception.
	 */
	@Override
	public List<Usuario> getUsuariosPelaNewsLetters(NewsLetters newsLetters, boolean ativo)
			throws GmmFacadeException, GmmSqlException {
		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		
		List<Usuario> usuarios = mmProdDAO.getUsuariosPelaNewsLetters(newsLetters, ativo);
		
		if (null != usuarios) {
			return usuarios;
		} else {
			throw new GmmFacadeException("Não foram encontrados resultados para consulta");
		}
	}

	/**
	 * Generic overload for any entity. Unlike save(Usuario, ...), it passes no IP, vehicle or
	 * change text and returns nothing.
	 */
	@Override
	public void save(Object object) {
		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		mmProdDAO.save(object);

	}

	/**
	 * Paged variant for mailings. It takes newsletter ids rather than entities, plus inicio and
	 * fim bounds handed straight to the DAO. getCountUsuariosPelaNewsLettersMailing with the same
	 * ids and flag gives the total to page over.
	 */
	@Override
	public List<Usuario> getUsuariosPelaNewsLettersMailing(
			List<Integer> newsLetters, boolean ativo, int inicio, int fim)
			throws GmmFacadeException, GmmSqlException {
		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		
		List<Usuario> usuarios = mmProdDAO.getUsuariosPelaNewsLettersMailing(newsLetters, ativo, inicio, fim);
		
		if (null != usuarios) {
			return usuarios;
		} else {
			throw new GmmFacadeException("Não foram encontrados resultados para consulta");
		}

	}
	
	/**
	 * Returns the DAO count with no null handling, since a primitive long cannot be null.
	 */
	@Override
	public long getCountUsuariosPelaNewsLettersMailing(List<Integer> newsLetters, boolean ativo) throws GmmFacadeException, GmmSqlException {
		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		
		long total = mmProdDAO.getCountUsuariosPelaNewsLettersMailing(newsLetters, ativo);
		
		return total;
	}
	
	/**
	 * Returns the DAO's list of strings directly, so a null result reaches the caller instead of
	 * raising the no-results exception.
	 */
	@Override
	public List<String> getUsuarios()
			throws GmmFacadeException, GmmSqlException {
		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		
		return mmProdDAO.getUsuarios();

	}

	/**
	 * Single lookup by description, returned unchanged, so null may come back.
	 */
	@Override
	public AreaAtuacao getAreaAtuacao(String descricao)
			throws GmmFacadeException, GmmSqlException {
		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		return mmProdDAO.getAreaAtuacao(descricao);
	}
	
	/**
	 * Generic insert for any entity; nothing is returned to confirm it.
	 */
	@Override
	public void create(Object object) {
		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		mmProdDAO.create(object);
	}

	/**
	 * Looks up a hierarchy level by its text. Unlike the id overload further down, it catches no
	 * exceptions here.
	 */
	@Override
	public Nivel getNivel(String nivelHierarquico) {
		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		return mmProdDAO.getNivel(nivelHierarquico);
	}

	/**
	 * Catches the DAO-package exception, logs it and wraps it. The null-list rule of the earlier
	 * queries is not applied, so a null list passes through.
	 */
	@Override
	public List<Nivel> getNivel() throws GmmFacadeException {
		try {
			mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
			return mmProdDAO.getNivel();
		} catch (br.com.elrevio.dao.exception.GmmSqlException e) {
			log.warn("falha na consulta sql", e);
			throw new GmmFacadeException("falha na consulta sql", e);
		}
	}

	/**
	 * Single company lookup by name, returned unchanged.
	 */
	@Override
	public Empresa getEmpresa(String empresa) throws GmmFacadeException,
			GmmSqlException {
		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		return mmProdDAO.getEmpresa(empresa);
	}

	/**
	 * List of companies for the given text. DAO failures are logged and wrapped, and the result is
	 * not null-checked.
	 */
	@Override
	public List<Empresa> getEmpresas(String empresa) throws GmmFacadeException {
		try {
			mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
			return mmProdDAO.getEmpresas(empresa);

		} catch (br.com.elrevio.dao.exception.GmmSqlException e) {
			log.warn("falha ao executar sql", e);
			throw new GmmFacadeException("Falha ao executar sql", e);
		}
	}

	/**
	 * Size lookup by description; the int overload below looks it up by id.
	 */
	@Override
	public Porte getPorte(String porte) throws GmmFacadeException,
			GmmSqlException {
		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		return mmProdDAO.getPorte(porte);
	}

	/**
	 * Activity-sector lookup by description, returned unchanged.
	 */
	@Override
	public RamoDeAtividade getRamoDeAtividade(String ramo)
			throws GmmFacadeException, GmmSqlException {
		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		return mmProdDAO.getRamoDeAtividade(ramo);
	}
	
	/**
	 * Same lookup by id; the Integer parameter is what separates it from the String overload.
	 */
	@Override
	public RamoDeAtividade getRamoDeAtividade(Integer idRamodeAtividade)
			throws GmmFacadeException, GmmSqlException {
		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		return mmProdDAO.getRamoDeAtividade(idRamodeAtividade);
	}
	
	/**
	 * Size lookup by primitive id, returned unchanged.
	 */
	@Override
	public Porte getPorte(int idPorte)
			throws GmmFacadeException, GmmSqlException {
		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		return mmProdDAO.getPorte(idPorte);
	}

	/**
	 * Counterpart of getUsuariosPelaNewsLetters for the DAO's uninterested-users query, with the
	 * same null-to-exception rule.
	 */
	@Override
	public List<Usuario> getUsuariosPelaNewsLettersDesinteresados(
			NewsLetters newsLetters, boolean ativo)
			throws GmmFacadeException, GmmSqlException {
		mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
		
		List<Usuario> usuarios = mmProdDAO.getUsuariosPelaNewsLettersDesinteresados(newsLetters, ativo);
		
		if (null != usuarios) {
			return usuarios;
		} else {
			throw new GmmFacadeException("Não foram encontrados resultados para consulta");
		}
	}

	/**
	 * Only the id of the argument is used. A DAO failure is wrapped without being logged.
	 */
	@Override
	public Veiculo getVeiculo(Veiculo veiculo) throws GmmFacadeException {
		try {
			mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
			return mmProdDAO.getVeiculo(veiculo.getIdVeiculo());
		} catch (br.com.elrevio.dao.exception.GmmSqlException e) {
			throw new GmmFacadeException("Não foram encontrados resultados para consulta getVeiculo(Veiculo veiculo) ", e);
		}
	}

	/**
	 * Lists all sizes. A DAO failure is wrapped without logging, and a null list is returned
	 * unchanged.
	 */
	@Override
	public List<Porte> getPorte() throws GmmFacadeException {
		try {
			mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
			return mmProdDAO.getPorte();
		} catch (br.com.elrevio.dao.exception.GmmSqlException e) {
			throw new GmmFacadeException("Não foram encontrados resultados para consulta getPorte() ", e);
		}
	}

	/**
	 * Most methods from here to the end share one shape: fetch the DAO, return its result
	 * unchanged, and log then wrap any DAO-package GmmSqlException.
	 */
	@Override
	public List<RamoDeAtividade> getRamoDeAtividade()
			throws GmmFacadeException {
		try {
			mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
			return mmProdDAO.getRamoDeAtividade();
		} catch (br.com.elrevio.dao.exception.GmmSqlException e) {
			log.warn("Falha ao executar a consulta sql", e);
			throw new GmmFacadeException("Falha ao executar a consulta sql", e);
		}
	}

	@Override
	public List<AreaAtuacao> getAreaAtuacao() throws GmmFacadeException {
		try {
			mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
			return mmProdDAO.getAreaAtuacao();
		} catch (br.com.elrevio.dao.exception.GmmSqlException e) {
			log.warn("falha ao executar sql", e);
			throw new GmmFacadeException("falha ao executar sql", e);
		}
	}

	/**
	 * List of positions for the given text, while getCargo below returns a single match.
	 */
	@Override
	public List<Cargo> getCargos(String cargo) throws GmmFacadeException {
		try {
			mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
			return mmProdDAO.getCargos(cargo);
		} catch (br.com.elrevio.dao.exception.GmmSqlException e) {
			log.warn("falha ao executar sql", e);
			throw new GmmFacadeException("falha ao executar sql", e);
		}
	}

	/**
	 * Single position by text; null comes back unchanged when the DAO finds none.
	 */
	@Override
	public Cargo getCargo(String cargo) throws GmmFacadeException {
		try {
			mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
			return mmProdDAO.getCargo(cargo);
		} catch (br.com.elrevio.dao.exception.GmmSqlException e) {
			log.warn("falha ao executar sql", e);
			throw new GmmFacadeException("falha ao executar sql", e);
		}
	}

	/**
	 * Hierarchy level by id. Unlike the String overload, this one wraps DAO errors.
	 */
	@Override
	public Nivel getNivel(Integer idNivelHierarquico) throws GmmFacadeException {
		try {
			mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
			return mmProdDAO.getNivel(idNivelHierarquico);
		} catch (br.com.elrevio.dao.exception.GmmSqlException e) {
			log.warn("falha ao executar sql", e);
			throw new GmmFacadeException("falha ao executar sql", e);
		}
	}

	/**
	 * Area by id, with DAO errors logged and wrapped.
	 */
	@Override
	public AreaAtuacao getAreaAtuacao(Integer idAreaAtuacao) throws GmmFacadeException {
		try {
			mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
			return mmProdDAO.getAreaAtuacao(idAreaAtuacao);
		} catch (br.com.elrevio.dao.exception.GmmSqlException e) {
			log.warn("falha ao executar sql", e);
			throw new GmmFacadeException("falha ao executar sql", e);
		}
	}

	/**
	 * All products, with no null check on the list.
	 */
	@Override
	public List<Produto> getProdutos() throws GmmFacadeException {
		try {
			mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
			return mmProdDAO.getProdutos();
		} catch (br.com.elrevio.dao.exception.GmmSqlException e) {
			log.warn("falha ao executar sql", e);
			throw new GmmFacadeException("falha ao executar sql", e);
		}
	}

	/**
	 * Newsletters belonging to one product; the no-argument overload above lists all of them and
	 * raises on null.
	 */
	@Override
	public List<NewsLetters> getNewsLetters(Produto produto) throws GmmFacadeException {
		try {
			mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
			return mmProdDAO.getNewsLetters(produto);
		} catch (br.com.elrevio.dao.exception.GmmSqlException e) {
			log.warn("falha ao executar sql", e);
			throw new GmmFacadeException("falha ao executar sql", e);
		}
	}

	/**
	 * Single newsletter by id, returned unchanged.
	 */
	@Override
	public NewsLetters getNewsLetters(Integer idNewsLetters) throws GmmFacadeException {
		try {
			mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
			return mmProdDAO.getNewsLetters(idNewsLetters);
		} catch (br.com.elrevio.dao.exception.GmmSqlException e) {
			log.warn("falha ao executar sql", e);
			throw new GmmFacadeException("falha ao executar sql", e);
		}
		
	}

	/**
	 * Removes the link between a user and a newsletter; nothing is returned, so success is
	 * signalled only by the absence of an exception.
	 */
	@Override
	public void removeContatoNewsLetters(Usuario usuario,
			NewsLetters newsLetters) throws GmmFacadeException {
		try {
			mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
			mmProdDAO.removeContatoNewsLetters(usuario, newsLetters);
		} catch (br.com.elrevio.dao.exception.GmmSqlException e) {
			log.warn("falha ao executar sql", e);
			throw new GmmFacadeException("falha ao executar sql", e);
		}
	}

	/**
	 * Resolves a user from the request data, IP and vehicle, then returns only that user's stored
	 * e-mail as the recovered login, or null when nobody matched.
	 */
	@Override
	public String recuperaLogin(Usuario usuario, String IP, Veiculo veiculo) throws GmmFacadeException {
		try {
			mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
			Usuario usuarioEncontrado = mmProdDAO.getUsuario(usuario, IP, veiculo);

			if (null != usuarioEncontrado) {
				return usuarioEncontrado.getEmail();
			} else {
				return null;
			}
		} catch (br.com.elrevio.dao.exception.GmmSqlException e) {
			log.warn("falha ao executar sql", e);
			throw new GmmFacadeException("falha ao executar sql", e);
		}		
	}

	/**
	 * The user's messages, with the visualizado flag passed to the DAO.
	 */
	@Override
	public List<UsuarioMsg> getMsg(Usuario usuario, boolean visualizado) throws GmmFacadeException {
		try {
			mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
			return mmProdDAO.getMsg(usuario, visualizado);
		} catch (br.com.elrevio.dao.exception.GmmSqlException e) {
			log.warn("falha ao executar sql", e);
			throw new GmmFacadeException("falha ao executar sql", e);
		}		
	}

	/**
	 * All messages, with DAO errors logged and wrapped.
	 */
	@Override
	public List<Msg> getMsgs() throws GmmFacadeException {
		try {
			mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
			return mmProdDAO.getMsgs();
		} catch (br.com.elrevio.dao.exception.GmmSqlException e) {
			log.warn("falha ao executar sql", e);
			throw new GmmFacadeException("falha ao executar sql", e);
		}		
	}

	/**
	 * Lookup by cpf alone. This overload wraps DAO errors, while getUsuario(String, String)
	 * catches none.
	 */
	@Override
	public Usuario getUsuario(String cpf) throws GmmFacadeException {
		try {
			mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
			Usuario usuario = mmProdDAO.getUsuario(cpf);
			return usuario;

		} catch (br.com.elrevio.dao.exception.GmmSqlException e) {
			log.warn("falha ao executar sql", e);
			throw new GmmFacadeException("falha ao executar sql", e);
		}
	}

	/**
	 * Single user-message record by id, returned unchanged, so null is possible.
	 */
	@Override
	public UsuarioMsg getUsuarioMsg(Integer idUsuarioMsg) throws GmmFacadeException {
		try {
			mmProdDAO = (MmProdDAO) GmmDAOFactory.getMmProdDAO();
			UsuarioMsg usuarioMsg = mmProdDAO.getUsuarioMsg(idUsuarioMsg);
			return usuarioMsg;

		} catch (br.com.elrevio.dao.exception.GmmSqlException e) {
			log.warn("falha ao executar sql", e);
			throw new GmmFacadeException("falha ao executar sql", e);
		}
	}

}
