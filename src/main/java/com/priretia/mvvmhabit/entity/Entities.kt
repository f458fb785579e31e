package com.priretia.mvvmhabit.entity

// The account server's and the push socket's data. Every field has a default, so Gson builds them
// through the no-argument constructor and a missing field keeps its default.

/** A session; hasPassword is 1 when the account has a password. */
data class TokenEntity(val token: String? = null, val hasPassword: Int? = null)

/** A WeChat sign-in: tokenType 0 carries the session, any other asks for a phone bound with tmpToken. */
data class TokenTmpEntity(
    val tmpToken: String? = null,
    val loginType: Int? = null,
    val tokenType: Int? = null,
    val sessionResponseDTO: TokenEntity? = null
)

/**
 * The snake_case names match the JSON keys as they stand, because Gson maps by field name.
 */
data class AuthorizationEntity(val token_type: String? = null, val access_token: String? = null)

/** A profile; regTime is in milliseconds. */
data class UserInfoEntity(
    val appUserID: String? = null,
    val unionUserID: String? = null,
    val nickName: String? = null,
    val avatar: String? = null,
    val sex: Int? = null,
    val birthday: String = "",
    val regTime: Long = 0
)

/** An account signed in on this device, with its session token. */
data class LocalUserInfoEntity(val userInfo: UserInfoEntity? = null, val loginTime: Long = 0, val token: String? = null)

/** The answer to the socket's {"ping": n}. */
data class PongEntity(val pong: Long = 0)

/** A socket message; responseCode "1" is a good one. */
data class WsBaseEntity(val responseCode: String? = null, val topic: String? = null, val data: Any? = null)

/** A topic (un)subscription sent on the socket. */
class WsSbTpEntity<T>(val topic: String, var cmd: String = CMD.sub.name, val data: T? = null) {
    /**
     * Stays 0 until refreshId is called.
     */
    var id: Long = 0

    /**
     * A transient field is skipped by Gson, so this local send result never reaches the socket.
     */
    @Transient
    var sendMsgSuccess: Boolean? = null

    /** Gives the message a new id, so that its answer can be told from an earlier one. */
    fun refreshId(): WsSbTpEntity<T> {
        // nanoTime is not a date. It only orders ids within one run of the process.
        id = System.nanoTime()
        return this
    }

    /**
     * cmd carries the constant's name, so the lowercase names are what the socket receives: "sub"
     * or "unsub".
     */
    enum class CMD { sub, unsub }
}
