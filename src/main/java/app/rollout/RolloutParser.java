package app.rollout;

import A.h_2;

import org.json.JSONException;
import org.json.JSONObject;

import T5.d_2;

public abstract class RolloutParser {

    /**
     * Codificador configurado para esta clase y para la clase 'CellType'.
     */
    public static final h_2 serializers;

    /**
     * Bloque estático que se ejecuta una sola vez para configurar el codificador.
     */
    static {
        // 1. Prepara la lista de reglas de configuración.
        d_2 typeMapBuilder = new d_2();
        // The same RecipientSendAction instance is registered for both RolloutParser and CellType.
        Class<RolloutParser> classC = RolloutParser.class;

        // 2. Añade las reglas:
        RecipientSendAction recipientSendAction = RecipientSendAction.INSTANCE;
        // Regla para esta misma clase.
        typeMapBuilder.a(classC, recipientSendAction);

        // Regla para la clase 'CellType'.
        typeMapBuilder.a(CellType.class, recipientSendAction);

        // 3. Crea la configuración final y la guarda.
        serializers = new h_2(19, typeMapBuilder);
    }

    /**
     * Convierte un texto JSON en un objeto CellType.
     * El valor de 'parameterValue' se recorta a 256 caracteres.
     */
    public static CellType parse(String jsonString) throws JSONException {

        // Text that is not a JSON object throws JSONException here.
        JSONObject json = new JSONObject(jsonString);

        // Each of the five keys is required; a missing or unconvertible value throws JSONException
        // and nothing is returned.
        String rolloutId = json.getString("rolloutId");
        String parameterKey = json.getString("parameterKey");
        String parameterValue = json.getString("parameterValue");
        String variantId = json.getString("variantId");
        long templateVersion = json.getLong("templateVersion");

        // Values longer than 256 characters keep their first 256; shorter values pass unchanged.
        if (parameterValue.length() > 256) {
            parameterValue = parameterValue.substring(0, 256);
        }

        return new CellType(rolloutId, parameterKey, parameterValue, variantId, templateVersion);
    }
}
