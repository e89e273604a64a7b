/*
 * STAND-IN for VirtualTarget's generated SOAP client (e-mail marketing service), which cannot be had here.
 * The port it hands out is the in-memory service of VirtualTargetBindingStub.
 */
package br.com.virtualtarget.webservices2.WSDL;

import javax.xml.rpc.ServiceException;

public class VirtualTargetLocator {

	public VirtualTargetPortType getVirtualTargetPort() throws ServiceException {
		return new VirtualTargetBindingStub();
	}
}
