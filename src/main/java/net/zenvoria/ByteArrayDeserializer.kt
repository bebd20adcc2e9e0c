package net.zenvoria

import com.github.kittinunf.fuel.core.Response
import e1.f_2

class ByteArrayDeserializer : f_2<ByteArray> {
    /**
     * Returns response.c() as it is; no decoding or charset handling happens here.
     */
    override fun deserialize(response: Response): ByteArray {
        return response.c()
    }
}
