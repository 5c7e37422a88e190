/*
 * Creates TLS client sockets on which every supported protocol whose name starts with TLS is
 * enabled. The constructor builds a TLS SSLContext and keeps that context's socket factory. Each
 * createSocket overload passes its arguments to that factory, casts the result to SSLSocket, and
 * runs it through enableTlsProtocols before returning it. The cipher-suite queries are forwarded
 * to the same factory unchanged.
 */
package com.daltenix;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

  /* SSLSocketFactory backed by a TLS SSLContext */
    public class MySSLSocketFactory extends SSLSocketFactory {

        @Override
        public Socket createSocket(String paramString, int paramInt)
                throws IOException {
            // The cast relies on the JSSE context factory returning SSLSocket instances for every
            // overload.
            SSLSocket ss = 
                    (SSLSocket) this.ssf.createSocket(paramString, paramInt);
            /* Enable all TLS protocols supported by security context */
            enableTlsProtocols(ss);
            return ss;
        }

        @Override
        public Socket createSocket(String paramString, int paramInt1,
                                   InetAddress paramInetAddress, int paramInt2)
                throws IOException {
            SSLSocket ss = 
                (SSLSocket) this.ssf.createSocket(paramString, paramInt1, paramInetAddress, paramInt2);
            /* Enable all TLS protocols supported by security context */
            enableTlsProtocols(ss);
            return ss;
        }

        @Override
        public Socket createSocket(InetAddress paramInetAddress, int paramInt)
                throws IOException {
            SSLSocket ss =
                    (SSLSocket) this.ssf.createSocket(paramInetAddress, paramInt);
            /* Enable all TLS protocols supported by security context */
            enableTlsProtocols(ss);
            return ss;
        }

        @Override
        public Socket createSocket(InetAddress paramInetAddress1, int paramInt1,
                                   InetAddress paramInetAddress2, int paramInt2)
                throws IOException {
            SSLSocket ss =
                (SSLSocket) this.ssf.createSocket(paramInetAddress1, paramInt1, paramInetAddress2, paramInt2);
            /* Enable all TLS protocols supported by security context */
            enableTlsProtocols(ss);
            return ss;
        }

        /**
         * Layers TLS over an already connected socket; under the SSLSocketFactory contract the
         * boolean says whether closing the TLS socket also closes the underlying one.
         */
        @Override
        public Socket createSocket(Socket paramSocket, String paramString,
                                   int paramInt, boolean paramBoolean)
                throws IOException {
            SSLSocket ss =
                (SSLSocket) this.ssf.createSocket(paramSocket, paramString, paramInt, paramBoolean);
            /* Enable all TLS protocols supported by security context */
            enableTlsProtocols(ss);
            return ss;
        }

        /**
         * Replaces the enabled list with every supported protocol named TLS-something. For
         * example, a socket supporting SSLv3, TLSv1.2 and TLSv1.3 ends up with only TLSv1.2 and
         * TLSv1.3 enabled. Any supported TLS version that was off by default is switched on as
         * well.
         */
        private static void enableTlsProtocols(SSLSocket ss) {
            List<String> protocols = new ArrayList<String>();
            for (String protocol : ss.getSupportedProtocols()) {
                if (protocol.startsWith("TLS")) {
                    protocols.add(protocol);
                }
            }
            // When no supported name starts with TLS, the socket keeps its default enabled
            // protocols instead of being given an empty list.
            if (!protocols.isEmpty()) {
                ss.setEnabledProtocols(protocols.toArray(new String[protocols.size()]));
            }
        }

        /**
         * Both fields are set only in the constructor, and ssf is the factory that every socket
         * and cipher-suite method delegates to.
         */
        private SSLContext sc;
        private SSLSocketFactory ssf;

        public MySSLSocketFactory() {
            try {
                this.sc = SSLContext.getInstance("TLS");
                // Null arguments make the context use the default key managers, trust managers and
                // SecureRandom.
                this.sc.init(null, null, null);
                // This must come after init, because getSocketFactory on an uninitialised context
                // throws IllegalStateException.
                this.ssf = this.sc.getSocketFactory();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
        }

        @Override
        public String[] getDefaultCipherSuites() {
            return this.ssf.getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return this.ssf.getSupportedCipherSuites();
        }
}
