/*
 * Sends HTML e-mail over authenticated SMTP with Apache Commons Email, always logging in with one
 * fixed account. Every enviaEmail overload builds a fresh HtmlEmail, sets host, port, sender,
 * credentials, STARTTLS, subject, HTML body and a plain-text fallback, then sends it
 * synchronously. The overloads differ only in which of recipient, sender, port, subject, body or
 * attachment come from arguments. The only instance state is mensagem, and only the no-argument
 * overload reads it, so it must be set before that call.
 */
package br.com.elrevio.core.util;

import org.apache.commons.mail.EmailAttachment;
import org.apache.commons.mail.EmailException;
import org.apache.commons.mail.HtmlEmail;

public class EmailAcesso {

	
	/**
	 * Password paired with LOGIN_SMTP in every overload's setAuthentication call; both are shared
	 * by every message this class sends.
	 */
	private static final String SENHA_SMTP      =   "SMTP_PASSWORD_PLACEHOLDER"         ;
    private static final String LOGIN_SMTP      =   "acesso@empresa.example"            ;
    /**
     * Host is read once, at class load, from the mail.smtp.host system property, with the literal
     * as default; changing the property later has no effect.
     */
    private static final String SMTP_SERVER     =   System.getProperty("mail.smtp.host", "mail.exchange.locaweb.com.br");
    private static final String EMAIL_FONTE     =   "acesso@empresa.example"            ; 
    private static final String ASSUNTO         =   "Recuperação de senha"      		;
 
    
    private static final String EMAIL_DESTINO     =   "digital@empresa.example"          ;
    
    /**
     * Integer.getInteger returns 587 when mail.smtp.port is absent or not a valid integer; only
     * the overload taking porta ignores this value.
     */
    private static final int    SMTP_PORT       =   Integer.getInteger("mail.smtp.port", 587); 

    /**
     * HTML body for the no-argument enviaEmail; it is stored as given, with no check for null or
     * empty text.
     */
    private String mensagem;

    public EmailAcesso(String mensagem) {
            setMensagem(mensagem) ;
    }
    
    /**
     * Leaves mensagem null, so setMensagem must be called before the no-argument enviaEmail.
     */
    public EmailAcesso(){
    	
    }
    
    
    /**
     * Sends mensagem to the fixed EMAIL_DESTINO with the fixed ASSUNTO subject; an EmailException
     * from building or delivering the message propagates to the caller.
     */
    public void enviaEmail() throws EmailException{
    	
    	HtmlEmail email = new HtmlEmail();
        email.setHostName(SMTP_SERVER) ;
       email.addTo(EMAIL_DESTINO);
        email.isTLS();

        email.setFrom(EMAIL_FONTE) ;
        email.setAuthentication(LOGIN_SMTP, SENHA_SMTP);
        // Turns on STARTTLS for the connection to SMTP_PORT.
        email.setTLS(true);
        email.setSmtpPort(SMTP_PORT);
        
        email.setSubject(ASSUNTO) ;
      
        email.setHtmlMsg(getMensagem()) ;
        // Alternative plain-text part, shown by clients that cannot render the HTML body.
        email.setTextMsg("Your email client does not support HTML messages") ;
        
        email.send() ;
    }
    
    
    /**
     * Same steps with caller-supplied subject, recipient and HTML body; sender, credentials and
     * port stay fixed.
     */
    public void enviaEmail(String assunto, String destino, String msg) throws EmailException{
    	
    	HtmlEmail email = new HtmlEmail();
        email.setHostName(SMTP_SERVER) ;
       email.addTo(destino);
        email.isTLS();
        email.setSmtpPort(SMTP_PORT);

        email.setFrom(EMAIL_FONTE) ;
        email.setAuthentication(LOGIN_SMTP, SENHA_SMTP);
        email.setTLS(true);
        
        email.setSubject(assunto) ;
      
        email.setHtmlMsg(msg) ;
        email.setTextMsg("Your email client does not support HTML messages") ;
        
        email.send() ;
    }
    
    
    /**
     * Only the From header comes from de; authentication still uses LOGIN_SMTP, so the server
     * decides whether that sender is accepted.
     */
    public void enviaEmail(String assunto, String de ,String destino, String msg) throws EmailException{
    	
    	HtmlEmail email = new HtmlEmail();
        email.setHostName(SMTP_SERVER) ;
       email.addTo(destino);
        email.isTLS();
        email.setSmtpPort(SMTP_PORT);

        email.setFrom(de) ;
        email.setAuthentication(LOGIN_SMTP, SENHA_SMTP);
        email.setTLS(true);
        
        email.setSubject(assunto) ;
      
        email.setHtmlMsg(msg) ;
        email.setTextMsg("Your email client does not support HTML messages") ;
        
        email.send() ;
    }

    /**
     * Uses porta in place of SMTP_PORT for this one message; the class-level port is left
     * unchanged.
     */
    public void enviaEmail(String assunto, String destino, String msg, int porta) throws EmailException{
    	
    	HtmlEmail email = new HtmlEmail();
        email.setHostName(SMTP_SERVER) ;
       email.addTo(destino);
        email.isTLS();
        email.setSmtpPort(porta);

        email.setFrom(EMAIL_FONTE) ;
        email.setAuthentication(LOGIN_SMTP, SENHA_SMTP);
        email.setTLS(true);
        
        email.setSubject(assunto) ;
      
        email.setHtmlMsg(msg) ;
        email.setTextMsg("Your email client does not support HTML messages") ;
        
        email.send() ;
    }
    
    /**
     * Adds one file, read from the local path uriArquivo when sending, as an attachment named
     * nomeArquivo.
     */
    public void enviaEmail(String assunto, String destino, String msg, String uriArquivo, String nomeArquivo) throws EmailException {
    	HtmlEmail email = new HtmlEmail();
        email.setHostName(SMTP_SERVER) ;
       email.addTo(destino);
        email.isTLS();
        email.setSmtpPort(SMTP_PORT);
        email.setFrom(EMAIL_FONTE) ;
        email.setAuthentication(LOGIN_SMTP, SENHA_SMTP);
        email.setTLS(true);
        email.setSubject(assunto) ;
        email.setHtmlMsg(msg) ;
        
        // ATTACHMENT disposition makes clients offer the file for download instead of showing it
        // inline.
        EmailAttachment anexo = new EmailAttachment();
        anexo.setPath(uriArquivo);
        anexo.setDisposition(EmailAttachment.ATTACHMENT);
        anexo.setName(nomeArquivo);
        
        // adiciona anexo
        email.attach(anexo);
        
        email.setTextMsg("Your email client does not support HTML messages") ;
        
        email.send() ;
    }
  
    public String getMensagem(){
    	return this.mensagem;
    }

    public void setMensagem(String msg){
    	this.mensagem = msg;
    }
    
		/**
		 * Manual test: sends one message through the three-argument overload and prints any
		 * EmailException instead of rethrowing it.
		 */
		public static void main(String[] args) {
			
			EmailAcesso emaill = new EmailAcesso("teste");
				
				try {
						emaill.enviaEmail("teste", "usuario@empresa.example", "mensagem");
					
				} catch (EmailException e) {
					e.printStackTrace();
				}
		}
    
}
