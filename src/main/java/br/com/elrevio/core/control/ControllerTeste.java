/*
 * Declares an empty controller class with no fields or methods.
 */
package br.com.elrevio.core.control;

public class ControllerTeste {

}
