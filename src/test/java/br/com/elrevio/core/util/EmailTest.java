/*
 * Sends mail through EnviarEmaill, EmailAcesso and the facade's recuperaSenha into an in-memory
 * GreenMail SMTP server, which is started before each test and stopped after it, so each test sees
 * only its own messages. Received MIME messages are walked recursively down to their leaf parts to
 * find the HTML body and any attachment. The password-recovery test then ties the password sent in
 * the mail to the MD5 hash stored for the user.
 */
package br.com.elrevio.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import br.com.elrevio.core.facade.GmmFacadeFactory;
import br.com.elrevio.core.facade.IGmmFacade;
import br.com.elrevio.entity.mmprod.Usuario;
import br.com.elrevio.entity.mmprod.UsuarioDados;
import br.com.elrevio.entity.mmprod.Veiculo;

public class EmailTest {

	private GreenMail smtp;

	@Before
	public void inicia() {
		// GreenMail's ServerSetupTest.SMTP setup is used, and authentication is disabled, so the
		// server accepts mail without credentials.
		smtp = new GreenMail(ServerSetupTest.SMTP)
				.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
		smtp.start();
	}

	@After
	public void para() {
		smtp.stop();
	}

	private MimeMessage unica() {
		MimeMessage[] recebidas = smtp.getReceivedMessages();
		// Exactly one message must have arrived, so a missing or duplicate send fails here.
		assertEquals(1, recebidas.length);
		return recebidas[0];
	}

	private static String email() {
		return "u" + System.nanoTime() + "@teste.example";
	}

	/** As partes finais (texto, html, anexos) da mensagem. */
	private static List<Part> partes(Part p, List<Part> folhas) throws Exception {
		// Nested multiparts, such as an alternative body inside a mixed message, are flattened
		// into leaves in document order.
		if (p.getContent() instanceof Multipart) {
			Multipart mp = (Multipart) p.getContent();
			for (int i = 0; i < mp.getCount(); i++) {
				partes(mp.getBodyPart(i), folhas);
			}
		} else {
			folhas.add(p);
		}
		return folhas;
	}

	private static String conteudo(Part p) throws Exception {
		Object c = p.getContent();
		// Content that comes back as an InputStream, as an attachment may, is decoded as UTF-8;
		// any other content uses toString.
		return c instanceof InputStream ? new String(((InputStream) c).readAllBytes(), StandardCharsets.UTF_8) : c.toString();
	}

	/** O html decodificado da mensagem. */
	private static String html(MimeMessage m) throws Exception {
		for (Part p : partes(m, new ArrayList<Part>())) {
			if (p.isMimeType("text/html")) {
				return conteudo(p);
			}
		}
		// The search fails when no leaf has the text/html type.
		throw new AssertionError("sem parte html");
	}

	private static void assertEntregue(MimeMessage m, String assunto, String destino, String trecho) throws Exception {
		assertEquals(assunto, m.getSubject());
		// Only the first TO recipient is compared.
		assertEquals(destino, m.getRecipients(Message.RecipientType.TO)[0].toString());
		assertTrue(html(m).contains(trecho));
	}

	@Test
	public void enviarEmaillEntregaAssuntoDestinoEHtml() throws Exception {
		String destino = email();
		new EnviarEmaill("").enviaEmail("Assunto J17", destino, "<p>Olá <b>leitor</b></p>");
		assertEntregue(unica(), "Assunto J17", destino, "<b>leitor</b>");
	}

	@Test
	public void enviarEmaillEntregaAnexoComSeuNome() throws Exception {
		File arquivo = File.createTempFile("anexo", ".csv");
		arquivo.deleteOnExit();
		Files.write(arquivo.toPath(), "a;b;1;2".getBytes("UTF-8"));
		String destino = email();
		// The file path and the display name are given separately. The attachment must carry
		// relatorio.csv, not the temporary file's name.
		new EnviarEmaill("").enviaEmail("Relatório", destino, "<p>segue</p>", arquivo.getAbsolutePath(), "relatorio.csv");
		MimeMessage m = unica();
		assertEntregue(m, "Relatório", destino, "<p>segue</p>");
		Part anexo = null;
		for (Part p : partes(m, new ArrayList<Part>())) {
			if ("relatorio.csv".equals(p.getFileName())) {
				anexo = p;
			}
		}
		assertNotNull("sem anexo relatorio.csv", anexo);
		assertEquals(Part.ATTACHMENT, anexo.getDisposition());
		assertEquals("a;b;1;2", conteudo(anexo));
	}

	@Test
	public void emailAcessoEntrega() throws Exception {
		String destino = email();
		new EmailAcesso().enviaEmail("Acesso", destino, "<p>acesso liberado</p>");
		assertEntregue(unica(), "Acesso", destino, "acesso liberado");
	}

	@Test
	public void recuperaSenhaEnviaANovaSenhaGravada() throws Exception {
		IGmmFacade gmmFacade = GmmFacadeFactory.getGMMFacade();
		Veiculo mm = new Veiculo();
		mm.setIdVeiculo(1);
		Usuario usuario = new Usuario();
		usuario.setEmail(email());
		gmmFacade.create(usuario, "127.0.0.1", mm);
		UsuarioDados dados = new UsuarioDados();
		dados.setNome("Ana");
		dados.setSobernome("Lima");
		dados.setUsuario(usuario);
		// Name and surname are stored so that the recovery mail can address the user as "Ana
		// Lima".
		gmmFacade.create(dados);

		Usuario pedido = new Usuario();
		pedido.setEmail(usuario.getEmail());
		// recuperaSenha must report success and send exactly one message.
		assertTrue(gmmFacade.recuperaSenha(pedido, "127.0.0.1", mm));

		MimeMessage m = unica();
		assertEntregue(m, "Recuperação de Senha M&M", usuario.getEmail(), "Ana Lima");
		// The new password appears in the mail as 32 lowercase hex characters inside strong. The
		// stored senha must be the MD5 hex of that text, so the base keeps the hash, not the
		// mailed value.
		Matcher senha = Pattern.compile("<strong>([0-9a-f]{32})</strong>").matcher(html(m));
		assertTrue(senha.find());
		assertEquals(GmmMd5Util.getMd5Hex(senha.group(1)), gmmFacade.getUsuario(usuario.getEmail(), null).getSenha());
	}

	@Test
	public void recuperaSenhaDeEmailDesconhecidoNaoEnvia() throws Exception {
		Usuario pedido = new Usuario();
		pedido.setEmail(email());
		Veiculo mm = new Veiculo();
		mm.setIdVeiculo(1);
		// An unknown e-mail makes recuperaSenha return false, and no message reaches the server.
		assertFalse(GmmFacadeFactory.getGMMFacade().recuperaSenha(pedido, "127.0.0.1", mm));
		assertEquals(0, smtp.getReceivedMessages().length);
	}
}
