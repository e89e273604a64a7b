/*
 * Exercises the three data facades from FacadeFactory, the report facade and two main programs
 * against local MariaDB bases. The jdbc helper writes rows straight into the mmonline and
 * mmonline_homol bases, so those facades are checked on data they did not write themselves. The
 * mm_prod helpers (unico, novoUsuario, inscreve, ids) are statically imported from GmmFacadeTest.
 * Output from the main programs is captured by swapping System.out or by adding a log4j appender,
 * and the original is restored in finally.
 */
package br.com.elrevio.core.facade;

import static br.com.elrevio.core.facade.GmmFacadeTest.ids;
import static br.com.elrevio.core.facade.GmmFacadeTest.inscreve;
import static br.com.elrevio.core.facade.GmmFacadeTest.novoUsuario;
import static br.com.elrevio.core.facade.GmmFacadeTest.unico;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.com.elrevio.core.tests.RelatorioTests;
import br.com.elrevio.entity.mmonline.Contato;
import br.com.elrevio.entity.mmprod.*;
import br.com.elrevio.entity.relatorios.vo.RelatoriosVO;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringWriter;
import java.sql.*;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

/**
 * As fachadas de dados (FacadeFactory), a de relatórios e o Teste.main.
 */
public class FacadesTest {

	/** Executa o sql na base e devolve a chave gerada (0 se não houver). */
	private static int jdbc(String base, String sql, Object... valores) throws SQLException {
		// try-with-resources opens and closes a connection and statement for each call, so nothing
		// is shared between calls.
		try (Connection conexao = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/" + base, "root", "");
				PreparedStatement comando = conexao.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
			for (int i = 0; i < valores.length; i++) {
				// JDBC parameters are numbered from 1, hence i + 1.
				comando.setObject(i + 1, valores[i]);
			}
			comando.executeUpdate();
			ResultSet chaves = comando.getGeneratedKeys();
			// Only the first generated key is read. A statement that generates none, such as a
			// delete, yields 0.
			return chaves.next() ? chaves.getInt(1) : 0;
		}
	}

	@Test
	public void mmProdFacadeLeEGravaUsuariosEmpresasECargos() {
		IMmProdFacade facade = FacadeFactory.getMmProdFacade();
		Usuario usuario = new Usuario();
		usuario.setEmail(unico("f") + "@teste.example");
		facade.create(usuario);
		UsuarioDados dados = new UsuarioDados();
		dados.setUsuario(usuario);
		dados.setNome("Fulano");
		facade.create(dados);
		// On IMmProdFacade the single-String getUsuario takes the e-mail.
		assertEquals(usuario.getIdUsuario(), facade.getUsuario(usuario.getEmail()).getIdUsuario());
		assertEquals("Fulano", facade.getUsuarioDados(usuario.getIdUsuario()).getNome());
		Usuario lido = facade.getUsuario(usuario.getIdUsuario());
		assertEquals(usuario.getEmail(), lido.getEmail());
		// The CPF is changed on a freshly read copy and saved, then the user is re-read by e-mail
		// to confirm that the update reached the base.
		lido.setCpf(unico("cpf"));
		facade.save(lido);
		assertEquals(lido.getCpf(), facade.getUsuario(usuario.getEmail()).getCpf());
		assertTrue(facade.getUsuarios().contains(usuario.getEmail()));
		Empresa empresa = new Empresa();
		empresa.setNomeEmpresa(unico("Empresa "));
		facade.create(empresa);
		assertEquals(empresa.getNomeEmpresa(), facade.getEmpresa(empresa.getIdEmpresa()).getNomeEmpresa());
		Cargo cargo = new Cargo();
		cargo.setDescricao(unico("Cargo "));
		facade.create(cargo);
		assertEquals(cargo.getDescricao(), facade.getCargo(cargo.getDescricao()).getDescricao());
	}

	@Test
	public void mmonlineFacadeLeContatoLegado() throws SQLException {
		IMmonlineFacade facade = FacadeFactory.getMmonlineFacade();
		// floorMod keeps the remainder between 0 and 999,999,999, so the id falls between
		// 1,000,000,000 and 1,999,999,999 and stays below Integer.MAX_VALUE (2,147,483,647).
		int id = 1000000000 + (int) Math.floorMod(System.nanoTime(), 1000000000L);
		String email = unico("f") + "@teste.example", cpf = unico("cpf");
		jdbc("mmonline", "insert into Contato (id_usuario, email_login, cpf, cad_ativo) values (?, ?, ?, 'S')", id, email, cpf);
		// The same id_usuario links the ContatoDados row to its Contato, which is how
		// contato.getDados() below finds the first name.
		jdbc("mmonline", "insert into ContatoDados (id_usuario, pri_nome, PROXXIMA_NEWS) values (?, 'Fulano', 'S')", id);
		assertTrue(facade.getMmonlineContatos().stream().anyMatch(contato -> contato.getId_usuario() == id));
		Contato contato = facade.getMmonlineContato(email, null);
		assertEquals(Integer.valueOf(id), contato.getId_usuario());
		assertEquals("Fulano", contato.getDados().getPri_nome());
		// With a null e-mail the lookup goes by CPF.
		assertEquals(email, facade.getMmonlineContato(null, cpf).getEmail_login());
		facade.upDate(contato);
		assertEquals(cpf, facade.getMmonlineContato(email, null).getCpf());
		// Only the Contato row is deleted by SQL. The lookup must then return null, and save must
		// write the contact back with the same CPF.
		jdbc("mmonline", "delete from Contato where id_usuario = ?", id);
		assertNull(facade.getMmonlineContato(email, null));
		facade.save(contato);
		assertEquals(cpf, facade.getMmonlineContato(email, null).getCpf());
	}

	@Test
	public void mmonlineHomolFacadeListaAsEmpresas() throws SQLException {
		// The insert gives no columns; only the generated id is used.
		int id = jdbc("mmonline_homol", "insert into Empresa () values ()");
		assertTrue(ids(FacadeFactory.getMmonlineHomolFacade().getEmpresas()).contains(id));
	}

	@Test
	public void relatorioContaPorNivelOsLeitoresDistintosAtivosDoProduto() {
		Nivel nivel = new Nivel();
		nivel.setDescricao(unico("Nivel "));
		GmmFacadeFactory.getGMMFacade().create(nivel);
		// All three users share the new level, so only they are counted under its description.
		Usuario duasNewsLetters = novoUsuario(nivel), umaNewsLetter = novoUsuario(nivel), outroProduto = novoUsuario(nivel);
		inscreve(duasNewsLetters, 5, true);
		inscreve(duasNewsLetters, 23, true);
		inscreve(umaNewsLetter, 23, true);
		inscreve(outroProduto, 2, true);
		// outroProduto holds newsletter 2, which getNewsLetters lists under produto 2, and an
		// inactive 5, so it must not count. duasNewsLetters counts once despite two subscriptions,
		// which gives the expected 2.
		inscreve(outroProduto, 5, false);
		Produto mm = new Produto();
		mm.setIdProduto(1);
		Long valor = null;
		for (RelatoriosVO relatorio : GmmFacadeFactory.getGmmRelatoriosFacade().getRelatoriosNivelHierarquico(mm)) {
			// Level descriptions are unique through unico, so this picks this test's row. If the
			// row is missing, valor stays null and the assertion fails.
			if (nivel.getDescricao().equals(relatorio.getDescricao())) {
				valor = relatorio.getValor();
			}
		}
		assertEquals(Long.valueOf(2), valor);

		ByteArrayOutputStream saida = new ByteArrayOutputStream();
		PrintStream original = System.out;
		// Autoflush is on, so everything RelatorioTests prints is in saida before the check.
		System.setOut(new PrintStream(saida, true));
		try {
			RelatorioTests.main(new String[0]);
		} finally {
			System.setOut(original);
		}
		// The main program is expected to print the same count as "description : 2".
		assertTrue(saida.toString().contains(nivel.getDescricao() + " : 2"));
	}

	@Test
	public void testeMainListaOsVeiculos() {
		StringWriter log = new StringWriter();
		WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
		// An appender on the root logger catches output from every logger. SimpleLayout writes
		// "LEVEL - message", the form the assertions search for.
		Logger.getRootLogger().addAppender(appender);
		try {
			Teste.main(new String[0]);
		} finally {
			Logger.getRootLogger().removeAppender(appender);
		}
		assertTrue(log.toString().contains("INFO - Veículo 21: Cannes"));
		assertTrue(log.toString().contains("INFO - mensagem"));
	}
}
