<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>DhcpDetailAction: success</title></head>
<body><h1>DhcpDetailAction: success</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
