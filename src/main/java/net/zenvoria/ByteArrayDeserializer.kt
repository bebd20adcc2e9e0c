package net.zenvoria

import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.Deserializable

class ByteArrayDeserializer : Deserializable<ByteArray> {
    /**
     * Returns response.data as it is; no decoding or charset handling happens here.
     */
    override fun deserialize(response: Response): ByteArray {
        return response.data
    }
}
