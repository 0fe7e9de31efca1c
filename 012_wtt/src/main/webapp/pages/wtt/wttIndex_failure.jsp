<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>WttIndexAction: failure</title></head>
<body><h1>WttIndexAction: failure</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
