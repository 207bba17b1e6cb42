package usertoken

/**
 * The user-token manager's types that account's userTokenManager modules bind (written from those modules, their
 * only callers: nothing resolves them, so they have no members).
 */
interface UserTokenStore

class UserTokenStoreImpl : UserTokenStore

interface UserTokenUseCase

interface UserTokenManager

interface UserLoginStateManager
