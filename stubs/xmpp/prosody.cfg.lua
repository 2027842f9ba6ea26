-- Stand-in XMPP server of the tests: Debian's prosody with this configuration (test code, see
-- stubs/server/stub/xmpp/Prosody.java, which starts it once per test JVM with a private data directory
-- in PROSODY_DATA). The SDK's chat reaches it through its network configuration (inforbus.ip, a host
-- name the tests' hosts file maps to 127.0.0.1, port 5222) and logs in to the domain it names
-- (chat.example) with its SDK session token as password: the SDK backend stand-in sets each account's
-- password to the token it issues (prosodyctl register).
run_as_root = true -- CI runs as root; the server listens on loopback only
daemonize = false
data_path = ENV_PROSODY_DATA
pidfile = ENV_PROSODY_DATA .. "/prosody.pid"
certificates = ENV_PROSODY_DATA
log = { { levels = { min = "info" }, to = "file", filename = ENV_PROSODY_DATA .. "/prosody.log" } }

interfaces = { ENV_PROSODY_ADDRESS or "127.0.0.1" } -- the address of the stand-ins (-Dstub.address)
c2s_ports = { 5222 }
http_interfaces = { ENV_PROSODY_ADDRESS or "127.0.0.1" }
http_ports = { 5280 }
https_ports = { }
-- the SDK fetches chat files from the host of its XMPP server (inforbus.ip) at its file port (inforbus.file.port)
http_default_host = "chat.example"
modules_disabled = { "s2s" }
modules_enabled = { "roster", "saslauth", "disco", "carbons", "ping", "offline", "posix", "http" }

authentication = "internal_plain"
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
storage = "internal"

VirtualHost "chat.example"

-- group chats: the SDK joins <groupId>@muc.chat.example
Component "muc.chat.example" "muc"
    restrict_room_creation = false
    muc_room_default_persistent = true
    muc_room_locking = false -- a group's room is open to its members as soon as the first of them joins (the SDK configures no room)

-- chat files (XEP-0363): the SDK uploads pictures, files and videos here and sends their URL
Component "upload.chat.example" "http_file_share"
    http_host = "chat.example"
    http_external_url = "http://chat.example:5280/"
    http_file_share_size_limit = 20 * 1024 * 1024
