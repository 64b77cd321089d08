// Pages talk to the SDK through window.signet.transmit(msspId, action, json).
function send(action, data) {
  window.signet.transmit('', action, typeof data === 'string' ? data : JSON.stringify(data));
}
function val(id) { return document.getElementById(id).value.trim(); }
function hashData() {
  try { return JSON.parse(decodeURIComponent(location.hash.substring(1))); } catch (e) { return {}; }
}
