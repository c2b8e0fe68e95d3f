/*
 * Turns a camera event into encoded bytes and hands them to a transport at VERY_LOW priority. The
 * constructor resolves a backend factory from the context and keeps a provider for the transport.
 * handle fetches the transport, resets the payload's flags, attaches a context to the writer,
 * encodes through a registry filled from the default config, and sends the bytes.
 */
package app.scan;

import app.callback.Callback;
import app.camera.CameraKey;
import app.compose.ui.EventBuilder;
import app.compose.ui.ProviderFactory;
import app.logging.EventWriter;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public final class ClientEventHandler implements EventHandler {
    public final LoggingOptions options;
    /**
     * Supplies the transport that handle casts to e4.p_2; the constructor builds it from
     * ProviderFactory with argument 3.
     */
    public final x5.m_2 transportProvider;

    public ClientEventHandler(Context context, LoggingOptions options) {
        this.options = options;
        final c4.a_2 encoding = c4.a_2.e;
        e4.q_2.b(context);
        final e4.o_2 backendFactory = e4.q_2.a().c(encoding);
        if (c4.a_2.d.contains(new b4.c_2("json"))) {
            new x5.m_2(new ProviderFactory(backendFactory, 2));
        }
        this.transportProvider = new x5.m_2(new ProviderFactory(backendFactory, 3));
    }

    @Override
    public final void handle(CameraKey cameraKey) {
        final e4.p_2 transport = (e4.p_2) this.transportProvider.get();
        ((EventBuilder) cameraKey.payload).sampled = false;
        ((EventBuilder) cameraKey.payload).dropped = Boolean.FALSE;
        final EventContext eventContext = new EventContext((EventBuilder) cameraKey.payload);
        final EventWriter eventWriter = (EventWriter) cameraKey.writer;
        eventWriter.eventContext = eventContext;
        byte[] bytes;
        try {
            LoggingEncoderConfig.init();
            final LoggingEncoderConfig defaultConfig = LoggingEncoderConfig.DEFAULT;
            final ValueWriter valueWriter = new ValueWriter(eventWriter);
            final EncoderRegistry builder = new EncoderRegistry();
            defaultConfig.configure(builder);
            // The maps are copied into fresh HashMaps, so the registry that encodes does not share
            // them with builder.
            bytes = new EncoderRegistry(new HashMap(builder.objectEncoders), new HashMap(builder.valueEncoders), builder.fallback).encode(valueWriter);
        }
        catch (UnsupportedEncodingException ex) {
            // A charset failure is rethrown unchecked, so handle declares no checked exception.
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", ex);
        }
        transport.a(new b4.a_2(bytes, b4.d_2.VERY_LOW, null), new Callback(13));
    }
}
