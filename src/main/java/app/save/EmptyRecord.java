/*
 * Record with no fields of its own, so toBytes encodes only what the empty inherited hooks write.
 */
package app.save;

import com.badlogic.gdx.utils.Json;

public class EmptyRecord extends BaseSerializable {

    @Override
    public byte[] toBytes(Json json) {
        return encode(this, EmptyRecord.class, json);
    }

}
